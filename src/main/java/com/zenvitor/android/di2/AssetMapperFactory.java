package com.zenvitor.android.di2;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.network.trading.NetworkAsset;
import com.zenvitor.android.trading.Asset;

/**
 * Supplies the Asset/NetworkAsset BiTransformer that ComposedStoreFactory takes as its first
 * input.
 */
public final class AssetMapperFactory implements d.a.c_2<BiTransformer<Asset, NetworkAsset>> {
  @Override
  public BiTransformer<Asset, NetworkAsset> get() {
    return provideStore();
  }

  /**
   * Shared stateless instance from the lazy holder below.
   */
  public static AssetMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BiTransformer<Asset, NetworkAsset> provideStore() {
    return d.a.f_2.d(Mappers.Companion.assetMapper());
  }

  private static final class InstanceHolder {
    private static final AssetMapperFactory INSTANCE = new AssetMapperFactory();
  }
}
