/*
 * Contract for clearing open trades, trading signals and trading history, each returned as an
 * RxJava Single or Completable.
 */
package com.zenvitor.android.db.repository

import io.reactivex.Completable
import io.reactivex.Single

interface RecordsRepository {
    //Record Dao
    fun deleteOpenTrades(): Single<Int>
    fun deleteTradingSignals(): Completable
    fun deleteTradingHistory(): Single<Int>
}
