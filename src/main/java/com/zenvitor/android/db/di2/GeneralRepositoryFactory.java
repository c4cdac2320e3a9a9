/*
 * Wires the cache repository's two dependencies. The providers are stored at construction, and
 * get() resolves both at call time and forwards them through newInstance, the one place that calls
 * the repository constructor. The transformer maps between a map of string keys to SignalAsset
 * lists and the stored SignalAssets entity.
 */
package com.zenvitor.android.db.di2;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.db.dao.TrackingDao;
import com.zenvitor.android.db.assets.SignalAssets;
import com.zenvitor.android.trading.SignalAsset;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.List;
import java.util.Map;

/**
 * Creates a CacheRepositoryImpl on each get() from a TrackingDao and the signal-asset
 * transformer.
 */
public final class GeneralRepositoryFactory implements Factory<CacheRepositoryImpl> {
  private final Provider<TrackingDao> generalDaoProvider;

  private final Provider<BiTransformer<Map<String, List<SignalAsset>>, SignalAssets>> signalAssetsDbMapperProvider;

  public GeneralRepositoryFactory(
      Provider<TrackingDao> generalDaoProvider,
      Provider<BiTransformer<Map<String, List<SignalAsset>>, SignalAssets>> signalAssetsDbMapperProvider) {
    this.generalDaoProvider = generalDaoProvider;
    this.signalAssetsDbMapperProvider = signalAssetsDbMapperProvider;
  }

  /**
   * Static counterpart of the constructor, with the same argument order.
   */
  public static GeneralRepositoryFactory create(
      Provider<TrackingDao> generalDaoProvider,
      Provider<BiTransformer<Map<String, List<SignalAsset>>, SignalAssets>> signalAssetsDbMapperProvider) {
    return new GeneralRepositoryFactory(generalDaoProvider, signalAssetsDbMapperProvider);
  }

  /**
   * Usable without the factory when the DAO and transformer are already in hand; each call
   * constructs a fresh repository.
   */
  public static CacheRepositoryImpl newInstance(
      TrackingDao generalDao,
      BiTransformer<Map<String, List<SignalAsset>>, SignalAssets> signalAssetsDbMapper) {
    return new CacheRepositoryImpl(generalDao, signalAssetsDbMapper);
  }

  @Override
  public CacheRepositoryImpl get() {
    return newInstance(generalDaoProvider.get(), signalAssetsDbMapperProvider.get());
  }
}
