/*
 * Builds a BrokersRepositoryImpl from a ChannelDao and two transformers, one for active brokers
 * and one for alternative brokers. The three providers are stored at construction and are not
 * resolved then. Each get() asks every provider for a value and passes the three, in constructor
 * order, to newInstance. No repository is cached here, so each call yields a new one.
 */
package com.zenvitor.android.db.di2;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.db.dao.ChannelDao;
import com.zenvitor.android.db.broker.DbActiveBroker;
import com.zenvitor.android.db.broker.DbAlternativeBroker;
import com.zenvitor.android.trading.ActiveBroker;
import com.zenvitor.android.trading.AlternativeBroker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrokersRepositoryFactory implements Factory<BrokersRepositoryImpl> {
  private final Provider<ChannelDao> brokersDaoProvider;

  private final Provider<BiTransformer<ActiveBroker, DbActiveBroker>> activeBrokersDbMapperProvider;

  private final Provider<BiTransformer<AlternativeBroker, DbAlternativeBroker>> alternativeBrokersDbMapperProvider;

  public BrokersRepositoryFactory(
      Provider<ChannelDao> brokersDaoProvider,
      Provider<BiTransformer<ActiveBroker, DbActiveBroker>> activeBrokersDbMapperProvider,
      Provider<BiTransformer<AlternativeBroker, DbAlternativeBroker>> alternativeBrokersDbMapperProvider) {
    this.brokersDaoProvider = brokersDaoProvider;
    this.activeBrokersDbMapperProvider = activeBrokersDbMapperProvider;
    this.alternativeBrokersDbMapperProvider = alternativeBrokersDbMapperProvider;
  }

  /**
   * Static twin of the constructor, so callers can build the factory without new.
   */
  public static BrokersRepositoryFactory create(
      Provider<ChannelDao> brokersDaoProvider,
      Provider<BiTransformer<ActiveBroker, DbActiveBroker>> activeBrokersDbMapperProvider,
      Provider<BiTransformer<AlternativeBroker, DbAlternativeBroker>> alternativeBrokersDbMapperProvider) {
    return new BrokersRepositoryFactory(
        brokersDaoProvider, activeBrokersDbMapperProvider, alternativeBrokersDbMapperProvider);
  }

  /**
   * Takes ready values instead of providers, so a repository can be built without a factory. The
   * argument order must match the BrokersRepositoryImpl constructor.
   */
  public static BrokersRepositoryImpl newInstance(
      ChannelDao brokersDao,
      BiTransformer<ActiveBroker, DbActiveBroker> activeBrokersDbMapper,
      BiTransformer<AlternativeBroker, DbAlternativeBroker> alternativeBrokersDbMapper) {
    return new BrokersRepositoryImpl(
        brokersDao, activeBrokersDbMapper, alternativeBrokersDbMapper);
  }

  /**
   * Resolves the providers in field order on every call.
   */
  @Override
  public BrokersRepositoryImpl get() {
    return newInstance(
        brokersDaoProvider.get(),
        activeBrokersDbMapperProvider.get(),
        alternativeBrokersDbMapperProvider.get());
  }
}
