/*
 * Supplies the BiTransformer from Asset to DbAsset for Dagger. create() returns a single lazily
 * built factory, and get() forwards to provide(), which calls
 * Mappers.Companion.createChannelDefinitionMapper().
 */
package com.zenvitor.android.db.di;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.db.broker.DbAsset;
import com.zenvitor.android.trading.Asset;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssetMapperFactory implements Factory<BiTransformer<Asset, DbAsset>> {
  private static final class SingletonHolder {
    private static final AssetMapperFactory INSTANCE = new AssetMapperFactory();
  }

  public static AssetMapperFactory create() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * This mapper is also an input to the ActiveBroker mapper built by ActiveBrokerMapperFactory.
   */
  public static BiTransformer<Asset, DbAsset> provide() {
    // checkNotNull turns a null mapper into a NullPointerException, and this class caches nothing,
    // so each call builds afresh.
    return Preconditions.checkNotNull(Mappers.Companion.createChannelDefinitionMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BiTransformer<Asset, DbAsset> get() {
    return provide();
  }
}
