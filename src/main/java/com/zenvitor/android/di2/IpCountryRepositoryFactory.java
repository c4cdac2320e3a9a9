/*
 * Dagger factory that assembles an IpCountryRepository through
 * NetworkModule.provideIpCountryRepository. Its only state is the seven providers fixed in the
 * constructor. get() pulls one value from each and hands them to the static provideNetworkMonitor,
 * which makes the module call and the null check. Nothing here caches the repository, so each
 * get() returns whatever a fresh module call produces.
 */
package com.zenvitor.android.di2;

import android.net.ConnectivityManager;

import com.zenvitor.android.mapping.Transformer;
import com.zenvitor.android.leaderboard.IpCountry;
import com.zenvitor.android.leaderboard.Leaderboard;
import com.zenvitor.android.trading.SignalAsset;
import com.zenvitor.android.api.endpoints.GeneralApiEndpoints;
import com.zenvitor.android.network.leaderboard.NetworkIpCountry;
import com.zenvitor.android.network.leaderboard.NetworkLeaderboard;
import com.zenvitor.android.network.trading.NetworkSignalAsset;
import com.zenvitor.android.repository.IpCountryRepository;
import com.zenvitor.android.connectivity.NetworkErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides IpCountryRepository from the general API endpoints, three response transformers, the
 * NetworkErrorMapper and the ConnectivityManager.
 */
public final class IpCountryRepositoryFactory implements Factory<IpCountryRepository> {
  /**
   * Same type that GeneralApiEndpointsFactory supplies; the endpoints go to the module as its
   * first argument.
   */
  private final Provider<GeneralApiEndpoints> generalApiEndpointsProvider;

  /**
   * The ip_country_url setting.
   */
  private final Provider<String> ipCountryUrlProvider;

  /**
   * The three transformer fields have distinct type arguments, so passing one in another's slot
   * fails to compile instead of wiring in the wrong mapper.
   */
  private final Provider<Transformer<NetworkIpCountry, IpCountry>> ipCountryTransformerProvider;

  /**
   * Converts NetworkLeaderboard responses to Leaderboard, going by its type arguments, and is
   * passed to the module as its fourth argument.
   */
  private final Provider<Transformer<NetworkLeaderboard, Leaderboard>> leaderboardTransformerProvider;

  /**
   * Same type that NetworkSignalAssetMapperFactory supplies.
   */
  private final Provider<Transformer<NetworkSignalAsset, SignalAsset>> signalAssetTransformerProvider;

  /**
   * Supplies the NetworkErrorMapper, the module's sixth argument, which comes after the three
   * transformers.
   */
  private final Provider<NetworkErrorMapper> networkErrorMapperProvider;

  /**
   * Supplies Android's ConnectivityManager, the module's seventh and last argument.
   */
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created until the first
   * get().
   */
  public IpCountryRepositoryFactory(Provider<GeneralApiEndpoints> generalApiEndpointsProvider,
      Provider<String> ipCountryUrlProvider,
      Provider<Transformer<NetworkIpCountry, IpCountry>> ipCountryTransformerProvider,
      Provider<Transformer<NetworkLeaderboard, Leaderboard>> leaderboardTransformerProvider,
      Provider<Transformer<NetworkSignalAsset, SignalAsset>> signalAssetTransformerProvider,
      Provider<NetworkErrorMapper> networkErrorMapperProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.generalApiEndpointsProvider = generalApiEndpointsProvider;
    this.ipCountryUrlProvider = ipCountryUrlProvider;
    this.ipCountryTransformerProvider = ipCountryTransformerProvider;
    this.leaderboardTransformerProvider = leaderboardTransformerProvider;
    this.signalAssetTransformerProvider = signalAssetTransformerProvider;
    this.networkErrorMapperProvider = networkErrorMapperProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public IpCountryRepository get() {
    // All seven providers are asked again on each get(), in declaration order, so the
    // ConnectivityManager is obtained last.
    return provideNetworkMonitor(generalApiEndpointsProvider.get(), ipCountryUrlProvider.get(), ipCountryTransformerProvider.get(), leaderboardTransformerProvider.get(), signalAssetTransformerProvider.get(), networkErrorMapperProvider.get(), connectivityManagerProvider.get());
  }

  /**
   * Does the same as the constructor, giving a component a static way to build the factory from
   * the same seven providers in the same order.
   */
  public static IpCountryRepositoryFactory create(
      Provider<GeneralApiEndpoints> generalApiEndpointsProvider,
      Provider<String> ipCountryUrlProvider,
      Provider<Transformer<NetworkIpCountry, IpCountry>> ipCountryTransformerProvider,
      Provider<Transformer<NetworkLeaderboard, Leaderboard>> leaderboardTransformerProvider,
      Provider<Transformer<NetworkSignalAsset, SignalAsset>> signalAssetTransformerProvider,
      Provider<NetworkErrorMapper> networkErrorMapperProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new IpCountryRepositoryFactory(generalApiEndpointsProvider, ipCountryUrlProvider, ipCountryTransformerProvider, leaderboardTransformerProvider, signalAssetTransformerProvider, networkErrorMapperProvider, connectivityManagerProvider);
  }

  /**
   * Static, so the repository can be built from values already in hand, without a factory instance
   * or any provider.
   */
  public static IpCountryRepository provideNetworkMonitor(GeneralApiEndpoints generalApiEndpoints,
      String ipCountryUrl,
      Transformer<NetworkIpCountry, IpCountry> ipCountryTransformer,
      Transformer<NetworkLeaderboard, Leaderboard> leaderboardTransformer,
      Transformer<NetworkSignalAsset, SignalAsset> signalAssetTransformer,
      NetworkErrorMapper networkErrorMapper, ConnectivityManager connectivityManager) {
    // The seven arguments must follow the parameter order of provideIpCountryRepository. A null
    // repository throws NullPointerException here.
    return Preconditions.checkNotNull(NetworkModule.Companion.provideIpCountryRepository(generalApiEndpoints, ipCountryUrl, ipCountryTransformer, leaderboardTransformer, signalAssetTransformer, networkErrorMapper, connectivityManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
