/*
 * Produces TradingRepositoryImpl instances from a ValidationDao and three transformers. The
 * transformers map the trading2 model types TradingSignal, OpenTrade and TradingHistory to their
 * db.entity.trading counterparts. The constructor and create only store the four providers. get()
 * resolves each provider and passes the values through newInstance, which alone invokes the
 * repository constructor. Every get() yields a new repository, so a caller that wants one shared
 * instance has to keep it.
 */
package com.zenvitor.android.db.di2;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.db.dao.ValidationDao;
import com.zenvitor.android.trading2.OpenTrade;
import com.zenvitor.android.trading2.TradingHistory;
import com.zenvitor.android.trading2.TradingSignal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TradingRepositoryFactory implements Factory<TradingRepositoryImpl> {
  /**
   * Typed as ValidationDao; the repository gets it as its first argument.
   */
  private final Provider<ValidationDao> tradingSignalsDaoProvider;

  /**
   * Two TradingSignal types meet here: the imported trading2 one and the fully named
   * db.entity.trading one. Keep the full name, or the generic turns into a transformer from the
   * type to itself.
   */
  private final Provider<BiTransformer<TradingSignal, com.zenvitor.android.db.entity.trading.TradingSignal>> tradingSignalsDbMapperProvider;

  /**
   * Same pattern as the signal transformer: the model OpenTrade comes from the trading2 import,
   * and the entity is written out in full.
   */
  private final Provider<BiTransformer<OpenTrade, com.zenvitor.android.db.entity.trading.OpenTrade>> openTradesDbMapperProvider;

  /**
   * Trading-history transformer, passed as the repository's last argument.
   */
  private final Provider<BiTransformer<TradingHistory, com.zenvitor.android.db.entity.trading.TradingHistory>> tradingHistoryDbMapperProvider;

  public TradingRepositoryFactory(
      Provider<ValidationDao> tradingSignalsDaoProvider,
      Provider<BiTransformer<TradingSignal, com.zenvitor.android.db.entity.trading.TradingSignal>> tradingSignalsDbMapperProvider,
      Provider<BiTransformer<OpenTrade, com.zenvitor.android.db.entity.trading.OpenTrade>> openTradesDbMapperProvider,
      Provider<BiTransformer<TradingHistory, com.zenvitor.android.db.entity.trading.TradingHistory>> tradingHistoryDbMapperProvider) {
    this.tradingSignalsDaoProvider = tradingSignalsDaoProvider;
    this.tradingSignalsDbMapperProvider = tradingSignalsDbMapperProvider;
    this.openTradesDbMapperProvider = openTradesDbMapperProvider;
    this.tradingHistoryDbMapperProvider = tradingHistoryDbMapperProvider;
  }

  /**
   * Static counterpart of the constructor, with the same parameter order.
   */
  public static TradingRepositoryFactory create(
      Provider<ValidationDao> tradingSignalsDaoProvider,
      Provider<BiTransformer<TradingSignal, com.zenvitor.android.db.entity.trading.TradingSignal>> tradingSignalsDbMapperProvider,
      Provider<BiTransformer<OpenTrade, com.zenvitor.android.db.entity.trading.OpenTrade>> openTradesDbMapperProvider,
      Provider<BiTransformer<TradingHistory, com.zenvitor.android.db.entity.trading.TradingHistory>> tradingHistoryDbMapperProvider) {
    return new TradingRepositoryFactory(
        tradingSignalsDaoProvider,
        tradingSignalsDbMapperProvider,
        openTradesDbMapperProvider,
        tradingHistoryDbMapperProvider);
  }

  /**
   * Parameter order follows the repository constructor: the DAO, then the signal, open-trade and
   * history transformers.
   */
  public static TradingRepositoryImpl newInstance(
      ValidationDao tradingSignalsDao,
      BiTransformer<TradingSignal, com.zenvitor.android.db.entity.trading.TradingSignal> tradingSignalsDbMapper,
      BiTransformer<OpenTrade, com.zenvitor.android.db.entity.trading.OpenTrade> openTradesDbMapper,
      BiTransformer<TradingHistory, com.zenvitor.android.db.entity.trading.TradingHistory> tradingHistoryDbMapper) {
    return new TradingRepositoryImpl(
        tradingSignalsDao, tradingSignalsDbMapper, openTradesDbMapper, tradingHistoryDbMapper);
  }

  /**
   * Resolves the four providers in field order on every call; nothing is cached between calls.
   */
  @Override
  public TradingRepositoryImpl get() {
    return newInstance(
        tradingSignalsDaoProvider.get(),
        tradingSignalsDbMapperProvider.get(),
        openTradesDbMapperProvider.get(),
        tradingHistoryDbMapperProvider.get());
  }
}
