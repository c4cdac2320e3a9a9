/*
 * Contract for storing active brokers and a user's selected brand id, and for clearing active and
 * alternative brokers, all as RxJava results.
 */
package com.zenvitor.android.db.repository

import com.zenvitor.android.trading.ActiveBroker
import io.reactivex.Completable
import io.reactivex.Single

interface BrokersRepository {

    //Dao
    fun saveActiveBrokers(activeBrokers: List<ActiveBroker>): Single<List<Long>>

    fun saveSelectedBrandId(userId: Long, brandId: Long): Single<Long>

    fun deleteAlternativeBrokers(): Single<Int>

    fun deleteActiveBrokers(): Completable
}
