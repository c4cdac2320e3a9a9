/*
 * Hands out the two-way Asset/NetworkAsset mapper from Mappers.Companion through a stateless,
 * shared factory instance, and get() only delegates to provideStore().
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.network.trading.NetworkAsset;
import com.zenvitor.android.trading.Asset;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Asset/NetworkAsset BiTransformer that NetworkActiveBrokerMapperFactory takes as its first
 * input.
 */
public final class AssetMapperFactory implements Factory<BiTransformer<Asset, NetworkAsset>> {
  @Override
  public BiTransformer<Asset, NetworkAsset> get() {
    return provideStore();
  }

  public static AssetMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * No caching happens here: each call asks Mappers.Companion again, and a null answer becomes a
   * NullPointerException carrying the message below.
   */
  public static BiTransformer<Asset, NetworkAsset> provideStore() {
    return Preconditions.checkNotNull(Mappers.Companion.createBidirectionalAssetMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final AssetMapperFactory INSTANCE = new AssetMapperFactory();
  }
}
