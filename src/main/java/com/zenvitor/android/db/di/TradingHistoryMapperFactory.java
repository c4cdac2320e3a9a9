package com.zenvitor.android.db.di;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.domain.trading.TradingHistory;
import dagger.internal.Factory;

public final class TradingHistoryMapperFactory implements Factory<BiTransformer<TradingHistory, com.zenvitor.android.db.entity.trading.TradingHistory>> {
  /**
   * Lazy, thread-safe singleton through the holder class, which is possible because the factory
   * has no fields.
   */
  private static final class SingletonHolder {
    private static final TradingHistoryMapperFactory INSTANCE = new TradingHistoryMapperFactory();
  }

  public static TradingHistoryMapperFactory create() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * The target is the db.entity.trading TradingHistory. The domain class of the same name is the
   * source.
   */
  public static BiTransformer<TradingHistory, com.zenvitor.android.db.entity.trading.TradingHistory> provide() {
    return d.a.f_2.d(Mappers.factory.provideTradingHistoryMapper());
  }

  @Override
  public BiTransformer<TradingHistory, com.zenvitor.android.db.entity.trading.TradingHistory> get() {
    return provide();
  }
}
