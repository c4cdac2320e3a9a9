/*
 * Supplies the NetworkTradeLimits-to-TradeLimits transformer, the type
 * NetworkActiveBrokerMapperFactory takes as its second argument. It needs no inputs, so one shared
 * instance from getInstance serves every caller. get() forwards to the static provideSessionStore.
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.mapping.Transformer;
import com.zenvitor.android.trading.TradeLimits;
import com.zenvitor.android.network.trading.NetworkTradeLimits;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no fields, so every get() on the shared instance behaves the same way.
 */
public final class NetworkTradeLimitsMapperFactory implements Factory<Transformer<NetworkTradeLimits, TradeLimits>> {
  @Override
  public Transformer<NetworkTradeLimits, TradeLimits> get() {
    return provideSessionStore();
  }

  /**
   * Always returns the holder's single instance rather than building a new factory.
   */
  public static NetworkTradeLimitsMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static Transformer<NetworkTradeLimits, TradeLimits> provideSessionStore() {
    // Asks Mappers on every call. A null result throws NullPointerException here.
    return Preconditions.checkNotNull(Mappers.Companion.createTradeLimitsMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Initialized once, on the first getInstance call, and shared by all callers.
   */
  private static final class InstanceHolder {
    private static final NetworkTradeLimitsMapperFactory INSTANCE = new NetworkTradeLimitsMapperFactory();
  }
}
