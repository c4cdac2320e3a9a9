package com.zenvitor.android.db.di2;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.db.dao.ValidationDao;
import com.zenvitor.android.model.signals.OpenTrade;
import com.zenvitor.android.model.signals.TradingHistory;
import com.zenvitor.android.model.signals.TradingSignal;

import d.a.c_2;

import f.a.a;

/**
 * Creates a new TradingRepositoryImpl on each get() from a ValidationDao and three transformers.
 */
public final class TradingRepositoryFactory implements c_2<TradingRepositoryImpl> {
  private final a<ValidationDao> tradingSignalsDaoProvider;

  /**
   * Two TradingSignal types meet here: the imported model.signals one and the fully named
   * db.model.trading one. Keep the full name, or the generic turns into a transformer from the
   * type to itself.
   */
  private final a<BiTransformer<TradingSignal, com.zenvitor.android.db.model.trading.TradingSignal>> tradingSignalsDbMapperProvider;

  private final a<BiTransformer<OpenTrade, com.zenvitor.android.db.model.trading.OpenTrade>> openTradesDbMapperProvider;

  private final a<BiTransformer<TradingHistory, com.zenvitor.android.db.model.trading.TradingHistory>> tradingHistoryDbMapperProvider;

  public TradingRepositoryFactory(
      a<ValidationDao> tradingSignalsDaoProvider,
      a<BiTransformer<TradingSignal, com.zenvitor.android.db.model.trading.TradingSignal>> tradingSignalsDbMapperProvider,
      a<BiTransformer<OpenTrade, com.zenvitor.android.db.model.trading.OpenTrade>> openTradesDbMapperProvider,
      a<BiTransformer<TradingHistory, com.zenvitor.android.db.model.trading.TradingHistory>> tradingHistoryDbMapperProvider) {
    this.tradingSignalsDaoProvider = tradingSignalsDaoProvider;
    this.tradingSignalsDbMapperProvider = tradingSignalsDbMapperProvider;
    this.openTradesDbMapperProvider = openTradesDbMapperProvider;
    this.tradingHistoryDbMapperProvider = tradingHistoryDbMapperProvider;
  }

  public static TradingRepositoryFactory create(
      a<ValidationDao> tradingSignalsDaoProvider,
      a<BiTransformer<TradingSignal, com.zenvitor.android.db.model.trading.TradingSignal>> tradingSignalsDbMapperProvider,
      a<BiTransformer<OpenTrade, com.zenvitor.android.db.model.trading.OpenTrade>> openTradesDbMapperProvider,
      a<BiTransformer<TradingHistory, com.zenvitor.android.db.model.trading.TradingHistory>> tradingHistoryDbMapperProvider) {
    return new TradingRepositoryFactory(
        tradingSignalsDaoProvider,
        tradingSignalsDbMapperProvider,
        openTradesDbMapperProvider,
        tradingHistoryDbMapperProvider);
  }

  /**
   * Argument order matches the TradingRepositoryImpl constructor: DAO, then signal, open trade and
   * history transformers. Swapping two transformers fails to compile because their types differ.
   */
  public static TradingRepositoryImpl newInstance(
      ValidationDao tradingSignalsDao,
      BiTransformer<TradingSignal, com.zenvitor.android.db.model.trading.TradingSignal> tradingSignalsDbMapper,
      BiTransformer<OpenTrade, com.zenvitor.android.db.model.trading.OpenTrade> openTradesDbMapper,
      BiTransformer<TradingHistory, com.zenvitor.android.db.model.trading.TradingHistory> tradingHistoryDbMapper) {
    return new TradingRepositoryImpl(
        tradingSignalsDao, tradingSignalsDbMapper, openTradesDbMapper, tradingHistoryDbMapper);
  }

  /**
   * Reads each of the four sources on every call.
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
