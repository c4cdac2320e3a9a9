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

/**
 * Builds the active-broker transformer from three smaller mappers: assets, trade limits and
 * channel definitions.
 */
public final class ComposedStoreFactory implements d.a.c_2<Transformer<NetworkActiveBroker, ActiveBroker>> {
  private final f.a.a<BiTransformer<Asset, NetworkAsset>> firstProvider;

  private final f.a.a<Transformer<NetworkTradeLimits, TradeLimits>> secondProvider;

  private final f.a.a<Transformer<NetworkChannelDefinition, ChannelDefinition>> thirdProvider;

  public ComposedStoreFactory(
      f.a.a<BiTransformer<Asset, NetworkAsset>> firstProvider,
      f.a.a<Transformer<NetworkTradeLimits, TradeLimits>> secondProvider,
      f.a.a<Transformer<NetworkChannelDefinition, ChannelDefinition>> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ComposedStoreFactory create(
      f.a.a<BiTransformer<Asset, NetworkAsset>> firstProvider,
      f.a.a<Transformer<NetworkTradeLimits, TradeLimits>> secondProvider,
      f.a.a<Transformer<NetworkChannelDefinition, ChannelDefinition>> thirdProvider) {
    return new ComposedStoreFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Arguments pass positionally into activeBrokerMapper; their generic types all differ, so a
   * swapped order fails to compile rather than mapping the wrong fields.
   */
  public static Transformer<NetworkActiveBroker, ActiveBroker> provideStore(
      BiTransformer<Asset, NetworkAsset> first,
      Transformer<NetworkTradeLimits, TradeLimits> second,
      Transformer<NetworkChannelDefinition, ChannelDefinition> third) {
    return d.a.f_2.d(Mappers.Companion.activeBrokerMapper(first, second, third));
  }

  @Override
  public Transformer<NetworkActiveBroker, ActiveBroker> get() {
    // Providers are read left to right, asset mapper first, and activeBrokerMapper runs again on
    // every call.
    return provideStore(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
