package com.zenvitor.android.db.dao

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Clears the stored open trades, trading history and trading signals.
 */
abstract class ValidationDao {
    abstract fun deleteTradingHistory(): Single<Int>

    abstract fun deleteOpenTrades(): Single<Int>

    abstract fun deleteTradingSignals(): Completable
}
