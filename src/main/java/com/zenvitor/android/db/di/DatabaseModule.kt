/*
 * Supplies the database and its DAOs. The database is stored in a file named app_db, and each DAO
 * provider reads from the database it is given.
 */
package com.zenvitor.android.db.di

import android.content.Context

import com.zenvitor.android.db.AppDataBase
import com.zenvitor.android.db.dao.ChannelDao
import com.zenvitor.android.db.dao.TrackingDao
import com.zenvitor.android.db.dao.UserDao
import com.zenvitor.android.db.dao.ValidationDao

@Suppress("unused")
abstract class DatabaseModule {

    companion object {
        /**
         * Builds a new database on every call, so callers should keep one instance and reuse it.
         */
        fun provideDatabase(context: Context): AppDataBase =
            AppDataBase.buildDatabase(context, "app_db")

        fun provideUserDao(dataBase: AppDataBase): UserDao = dataBase.userDao()

        fun provideBrokerDao(dataBase: AppDataBase): ChannelDao = dataBase.brokerDao()

        fun provideTrackingDao(dataBase: AppDataBase): TrackingDao = dataBase.trackingDao()

        fun provideTradingDao(dataBase: AppDataBase): ValidationDao = dataBase.tradingDao()
    }
}
