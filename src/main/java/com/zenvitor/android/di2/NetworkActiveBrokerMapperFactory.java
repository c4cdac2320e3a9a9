/*
 * Supplies a Transformer from NetworkActiveBroker to ActiveBroker by handing three smaller mappers
 * to Mappers.Companion.createActiveBrokerMapper. The constructor only stores the three providers.
 * get() resolves them and passes their values through the static provideStore, which a caller can
 * also use directly with mappers it already holds. The factory caches nothing, so every get()
 * repeats the whole path.
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.mapping.Transformer;
import com.zenvitor.android.network.trading.NetworkAsset;
import com.zenvitor.android.network.trading.NetworkActiveBroker;
import com.zenvitor.android.network.trading.NetworkChannelDefinition;
import com.zenvitor.android.network.trading.NetworkTradeLimits;
import com.zenvitor.android.trading.ActiveBroker;
import com.zenvitor.android.trading.Asset;
import com.zenvitor.android.trading.ChannelDefinition;
import com.zenvitor.android.trading.TradeLimits;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the active-broker transformer from three smaller mappers: assets, trade limits and
 * channel definitions.
 */
public final class NetworkActiveBrokerMapperFactory implements Factory<Transformer<NetworkActiveBroker, ActiveBroker>> {
  /**
   * This is the only BiTransformer of the three, and its type arguments run Asset then
   * NetworkAsset. It is always the first argument to provideStore.
   */
  private final Provider<BiTransformer<Asset, NetworkAsset>> firstProvider;

  private final Provider<Transformer<NetworkTradeLimits, TradeLimits>> secondProvider;

  private final Provider<Transformer<NetworkChannelDefinition, ChannelDefinition>> thirdProvider;

  /**
   * Only stores the providers and calls none of them, so no mapper is built until get() runs. A
   * null provider fails only there, with NullPointerException.
   */
  public NetworkActiveBrokerMapperFactory(
      Provider<BiTransformer<Asset, NetworkAsset>> firstProvider,
      Provider<Transformer<NetworkTradeLimits, TradeLimits>> secondProvider,
      Provider<Transformer<NetworkChannelDefinition, ChannelDefinition>> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same argument order. Each call returns a new
   * factory.
   */
  public static NetworkActiveBrokerMapperFactory create(
      Provider<BiTransformer<Asset, NetworkAsset>> firstProvider,
      Provider<Transformer<NetworkTradeLimits, TradeLimits>> secondProvider,
      Provider<Transformer<NetworkChannelDefinition, ChannelDefinition>> thirdProvider) {
    return new NetworkActiveBrokerMapperFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Arguments pass positionally into createActiveBrokerMapper; their generic types all differ, so a
   * swapped order fails to compile rather than mapping the wrong fields.
   */
  public static Transformer<NetworkActiveBroker, ActiveBroker> provideStore(
      BiTransformer<Asset, NetworkAsset> first,
      Transformer<NetworkTradeLimits, TradeLimits> second,
      Transformer<NetworkChannelDefinition, ChannelDefinition> third) {
    // Preconditions.checkNotNull returns its first argument unchanged when it is non-null. On null
    // it throws NullPointerException carrying the given message.
    return Preconditions.checkNotNull(Mappers.Companion.createActiveBrokerMapper(first, second, third), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Transformer<NetworkActiveBroker, ActiveBroker> get() {
    // Providers are read left to right, asset mapper first, and createActiveBrokerMapper runs again on
    // every call.
    return provideStore(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
