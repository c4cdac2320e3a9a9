/*
 * Supplies the BiTransformer from TradeLimits to DbTradeLimits for Dagger. create() hands out one
 * lazily built factory, and get() forwards to provide(), which builds the mapper with
 * Mappers.Companion.createTradeLimitMapper().
 */
package com.zenvitor.android.db.di;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.db.broker.DbTradeLimits;
import com.zenvitor.android.trading.TradeLimits;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TradeLimitsMapperFactory implements Factory<BiTransformer<TradeLimits, DbTradeLimits>> {
  private static final class SingletonHolder {
    /**
     * JVM class initialisation runs once, so every create() call returns this same object.
     */
    private static final TradeLimitsMapperFactory INSTANCE = new TradeLimitsMapperFactory();
  }

  public static TradeLimitsMapperFactory create() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * ActiveBrokerMapperFactory also consumes this mapper as the TradeLimits child of the
   * ActiveBroker mapper.
   */
  public static BiTransformer<TradeLimits, DbTradeLimits> provide() {
    // A null from the Mappers call becomes a NullPointerException carrying this message, so
    // callers never get null.
    return Preconditions.checkNotNull(Mappers.Companion.createTradeLimitMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BiTransformer<TradeLimits, DbTradeLimits> get() {
    return provide();
  }
}
