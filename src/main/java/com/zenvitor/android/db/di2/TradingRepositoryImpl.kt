/*
 * Implements RecordsRepository as three delete calls on a single DAO, each wrapped the same way.
 * The DAO's Single or Completable is subscribed on the io scheduler, and any error it emits is
 * replaced before it reaches the subscriber. AppComponent builds this class through
 * TradingRepositoryFactory and caches one instance.
 */
package com.zenvitor.android.db.di2

import com.zenvitor.android.base_shared_model.error.ErrorConverterHelper
import com.zenvitor.android.mapping.BiTransformer
import com.zenvitor.android.db.dao.ValidationDao
import com.zenvitor.android.db.entity.trading.OpenTrade as DbOpenTrade
import com.zenvitor.android.db.entity.trading.TradingHistory as DbTradingHistory
import com.zenvitor.android.db.entity.trading.TradingSignal as DbTradingSignal
import com.zenvitor.android.db.error.GeneralDbErrorConverterHelper
import com.zenvitor.android.db.repository.RecordsRepository
import com.zenvitor.android.trading2.OpenTrade
import com.zenvitor.android.trading2.TradingHistory
import com.zenvitor.android.trading2.TradingSignal
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Clears the stored open trades, trading history and trading signals on the io scheduler, with
 * errors converted through the same wrapIfNeeded path as the other repositories.
 */
class TradingRepositoryImpl(
    private val tradingSignalsDao: ValidationDao,
    private val tradingSignalsDbMapper: BiTransformer<TradingSignal, DbTradingSignal>,
    private val openTradesDbMapper: BiTransformer<OpenTrade, DbOpenTrade>,
    private val tradingHistoryDbMapper: BiTransformer<TradingHistory, DbTradingHistory>
) : RecordsRepository {

    /**
     * The Int the DAO emits passes through unchanged. Only the error path is rewritten, so
     * subscribers receive the Throwable that wrapIfNeeded returns in place of the one the DAO
     * raised.
     */
    override fun deleteOpenTrades(): Single<Int> {
        return tradingSignalsDao.deleteOpenTrades()
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { exception: Throwable ->
                Single.error(
                    ErrorConverterHelper.wrapIfNeeded(exception) { t ->
                        GeneralDbErrorConverterHelper.handleException(t)
                    }
                )
            }
    }

    /**
     * Completable counterpart: it signals only completion or the converted error. The error is
     * rebuilt with Completable.error so the stream type stays Completable.
     */
    override fun deleteTradingSignals(): Completable {
        return tradingSignalsDao.deleteTradingSignals()
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { exception: Throwable ->
                Completable.error(
                    ErrorConverterHelper.wrapIfNeeded(exception) { t ->
                        GeneralDbErrorConverterHelper.handleException(t)
                    }
                )
            }
    }

    /**
     * Same shape as deleteOpenTrades. The lambda handed to wrapIfNeeded builds a DATABASE-category
     * CatException from whatever throwable it is given.
     */
    override fun deleteTradingHistory(): Single<Int> {
        return tradingSignalsDao.deleteTradingHistory()
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { exception: Throwable ->
                Single.error(
                    ErrorConverterHelper.wrapIfNeeded(exception) { t ->
                        GeneralDbErrorConverterHelper.handleException(t)
                    }
                )
            }
    }
}
