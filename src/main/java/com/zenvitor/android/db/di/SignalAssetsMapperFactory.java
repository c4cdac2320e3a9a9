/*
 * Supplies the mapper between a String-keyed map of SignalAsset lists and the stored SignalAssets
 * value. It needs no inputs, so create() hands out one shared factory. Each get() goes through
 * provide() to Mappers.Companion.createSummaryMapper. AppComponent passes it to
 * GeneralRepositoryFactory for the cache repository.
 */
package com.zenvitor.android.db.di;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.db.assets.SignalAssets;
import com.zenvitor.android.trading.SignalAsset;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;
import java.util.Map;

public final class SignalAssetsMapperFactory implements Factory<BiTransformer<Map<String, List<SignalAsset>>, SignalAssets>> {
  /**
   * One shared stateless instance, created on first create() through class initialisation of the
   * holder, which is thread-safe.
   */
  private static final class SingletonHolder {
    private static final SignalAssetsMapperFactory INSTANCE = new SignalAssetsMapperFactory();
  }

  public static SignalAssetsMapperFactory create() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Maps a whole map of String keys to SignalAsset lists into one SignalAssets value, not a single
   * asset.
   */
  public static BiTransformer<Map<String, List<SignalAsset>>, SignalAssets> provide() {
    // A null result becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(Mappers.Companion.createSummaryMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BiTransformer<Map<String, List<SignalAsset>>, SignalAssets> get() {
    return provide();
  }
}
