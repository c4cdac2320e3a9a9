package com.zenvitor.android.db.dao

import com.zenvitor.android.db.broker.DbActiveBroker
import com.zenvitor.android.db.broker.DbSelectedBrand

import io.reactivex.Completable as b_2
import io.reactivex.Single as k

/**
 * Stores the selected brand and the active broker list.
 */
abstract class ChannelDao {
    abstract fun insertDefinition(selectedBrand: DbSelectedBrand): k<Long>

    abstract fun getChannelCount(): k<Int>

    abstract fun insertAll(list: List<DbActiveBroker>): k<List<Long>>

    /**
     * Clearing and inserting are separate calls, so replacing the list takes both.
     */
    abstract fun clearChannels(): b_2
}
