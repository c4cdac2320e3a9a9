/*
 * Declares reactive broker queries for saving the selected brand, inserting active brokers and
 * deleting alternative or active brokers. The Singles emit new row ids or the count of deleted
 * rows.
 */
package com.zenvitor.android.db.dao

import com.zenvitor.android.db.broker.DbActiveBroker
import com.zenvitor.android.db.broker.DbSelectedBrand

import io.reactivex.Completable
import io.reactivex.Single

abstract class ChannelDao {
    abstract fun insertSelectedBrand(selectedBrand: DbSelectedBrand): Single<Long>

    abstract fun deleteAlternativeBrokers(): Single<Int>

    abstract fun insertAll(list: List<DbActiveBroker>): Single<List<Long>>

    abstract fun deleteActiveBrokers(): Completable
}
