package com.zenvitor.android.db.repository

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Counts come back as Single<Int>; deleting records only signals completion or error.
 */
interface RecordsRepository {
    //Record Dao
    fun countRecords(): Single<Int>
    fun deleteRecords(): Completable
    fun countDeletedRecords(): Single<Int>
}
