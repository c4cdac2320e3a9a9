/*
 * Room database that exposes four DAO accessors and a factory that builds it under a file name the
 * caller chooses. The accessors brokerDao and tradingDao return ChannelDao and ValidationDao.
 */
package com.zenvitor.android.db

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import com.zenvitor.android.db.dao.ChannelDao
import com.zenvitor.android.db.dao.TrackingDao
import com.zenvitor.android.db.dao.UserDao
import com.zenvitor.android.db.dao.ValidationDao

abstract class AppDataBase : RoomDatabase() {

    abstract fun userDao(): UserDao
    abstract fun brokerDao(): ChannelDao
    abstract fun trackingDao(): TrackingDao
    abstract fun tradingDao(): ValidationDao

    companion object {
        /**
         * Every call builds a new instance. If the schema version changes and no migration is
         * given, Room drops and recreates the tables, so stored rows are lost.
         */
        fun buildDatabase(context: Context, dbName: String) =
            Room.databaseBuilder(
                context,
                AppDataBase::class.java,
                dbName
            )
                .fallbackToDestructiveMigration()
                .build()
    }
}
