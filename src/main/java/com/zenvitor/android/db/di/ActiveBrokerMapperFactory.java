/*
 * Supplies the mapper between the trading ActiveBroker model and DbActiveBroker for the dependency
 * graph. get() pulls one mapper from each provider, and provideInstance hands them to
 * Mappers.Companion.createAssetMapper in Asset, TradeLimits, ChannelDefinition order. AppComponent
 * passes the resulting factory to BrokersRepositoryFactory.
 */
package com.zenvitor.android.db.di;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.db.broker.DbActiveBroker;
import com.zenvitor.android.db.broker.DbAsset;
import com.zenvitor.android.db.broker.DbChannelDefinition;
import com.zenvitor.android.db.broker.DbTradeLimits;
import com.zenvitor.android.trading.ActiveBroker;
import com.zenvitor.android.trading.Asset;
import com.zenvitor.android.trading.ChannelDefinition;
import com.zenvitor.android.trading.TradeLimits;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the ActiveBroker mapper from three child mappers: Asset, TradeLimits and
 * ChannelDefinition. Each child has its own factory in this package.
 */
public final class ActiveBrokerMapperFactory implements Factory<BiTransformer<ActiveBroker, DbActiveBroker>> {
  /**
   * Resolved only inside get(), so building this factory creates no mapper.
   */
  private final Provider<BiTransformer<Asset, DbAsset>> firstProvider;

  /**
   * Second argument of createAssetMapper. Java evaluates arguments left to right, so this provider
   * is resolved after the Asset provider.
   */
  private final Provider<BiTransformer<TradeLimits, DbTradeLimits>> secondProvider;

  private final Provider<BiTransformer<ChannelDefinition, DbChannelDefinition>> thirdProvider;

  /**
   * Stores the providers without checking them, so a null provider fails only when get() calls it.
   */
  public ActiveBrokerMapperFactory(Provider<BiTransformer<Asset, DbAsset>> firstProvider,
      Provider<BiTransformer<TradeLimits, DbTradeLimits>> secondProvider,
      Provider<BiTransformer<ChannelDefinition, DbChannelDefinition>> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  /**
   * Static form of the constructor, which is the one AppComponent uses.
   */
  public static ActiveBrokerMapperFactory create(
      Provider<BiTransformer<Asset, DbAsset>> firstProvider,
      Provider<BiTransformer<TradeLimits, DbTradeLimits>> secondProvider,
      Provider<BiTransformer<ChannelDefinition, DbChannelDefinition>> thirdProvider) {
    return new ActiveBrokerMapperFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Static entry point for callers that already hold the three mappers. The argument order follows
   * provideActiveBrokerMapper, and the distinct generic types make a swapped order fail to
   * compile.
   */
  public static BiTransformer<ActiveBroker, DbActiveBroker> provideInstance(
      BiTransformer<Asset, DbAsset> firstProvider,
      BiTransformer<TradeLimits, DbTradeLimits> secondProvider,
      BiTransformer<ChannelDefinition, DbChannelDefinition> thirdProvider) {
    // Preconditions.checkNotNull throws NullPointerException with this message when
    // createAssetMapper returns null, so a caller gets either a non-null mapper or that exception.
    return Preconditions.checkNotNull(Mappers.Companion.createAssetMapper(firstProvider, secondProvider, thirdProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BiTransformer<ActiveBroker, DbActiveBroker> get() {
    // All three providers are resolved on each call and nothing is kept here, so any reuse comes
    // from the component's scoping.
    return provideInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
