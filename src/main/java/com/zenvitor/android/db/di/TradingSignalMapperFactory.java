/*
 * Supplies a BiTransformer from trading2 TradingSignal to the db.entity.trading TradingSignal.
 * create() returns the single factory held in SingletonHolder, and each get() calls provide(),
 * which uses Mappers.Companion.createSettingsMapper().
 */
package com.zenvitor.android.db.di;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.trading2.TradingSignal;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TradingSignalMapperFactory implements Factory<BiTransformer<TradingSignal, com.zenvitor.android.db.entity.trading.TradingSignal>> {
  private static final class SingletonHolder {
    private static final TradingSignalMapperFactory INSTANCE = new TradingSignalMapperFactory();
  }

  public static TradingSignalMapperFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static BiTransformer<TradingSignal, com.zenvitor.android.db.entity.trading.TradingSignal> provide() {
    // If the Mappers call yields null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(Mappers.Companion.createSettingsMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BiTransformer<TradingSignal, com.zenvitor.android.db.entity.trading.TradingSignal> get() {
    return provide();
  }
}
