/*
 * Supplies the NetworkSignalAsset-to-SignalAsset transformer. It has no dependencies, so
 * getInstance hands out one shared factory. get() simply forwards to the static
 * provideProfileStore, which a caller may also use without any factory.
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.mapping.Transformer;
import com.zenvitor.android.trading.SignalAsset;
import com.zenvitor.android.network.trading.NetworkSignalAsset;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Declares no fields, so the single shared instance carries no state from one get() to the next.
 */
public final class NetworkSignalAssetMapperFactory implements Factory<Transformer<NetworkSignalAsset, SignalAsset>> {
  @Override
  public Transformer<NetworkSignalAsset, SignalAsset> get() {
    return provideProfileStore();
  }

  /**
   * Returns the holder's instance, which is the same object on every call. Nothing in this class
   * creates another one.
   */
  public static NetworkSignalAssetMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static Transformer<NetworkSignalAsset, SignalAsset> provideProfileStore() {
    // Asks Mappers on every call. A null result throws NullPointerException here.
    return Preconditions.checkNotNull(Mappers.Companion.createSignalAssetMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The JVM initializes this holder once, on the first getInstance call, so all callers share one
   * factory without locking.
   */
  private static final class InstanceHolder {
    private static final NetworkSignalAssetMapperFactory INSTANCE = new NetworkSignalAssetMapperFactory();
  }
}
