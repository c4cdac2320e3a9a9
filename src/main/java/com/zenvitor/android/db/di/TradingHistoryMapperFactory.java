/*
 * Supplies a BiTransformer from trading2 TradingHistory to the db.entity.trading TradingHistory.
 * create() returns one shared factory, and get() and provide() both build the mapper through
 * Mappers.Companion.createAccountBalanceMapper().
 */
package com.zenvitor.android.db.di;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.trading2.TradingHistory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TradingHistoryMapperFactory implements Factory<BiTransformer<TradingHistory, com.zenvitor.android.db.entity.trading.TradingHistory>> {
  private static final class SingletonHolder {
    private static final TradingHistoryMapperFactory INSTANCE = new TradingHistoryMapperFactory();
  }

  public static TradingHistoryMapperFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static BiTransformer<TradingHistory, com.zenvitor.android.db.entity.trading.TradingHistory> provide() {
    // checkNotNull throws NullPointerException when the mapper is null; a new call to Mappers
    // happens on each get().
    return Preconditions.checkNotNull(Mappers.Companion.createAccountBalanceMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BiTransformer<TradingHistory, com.zenvitor.android.db.entity.trading.TradingHistory> get() {
    return provide();
  }
}
