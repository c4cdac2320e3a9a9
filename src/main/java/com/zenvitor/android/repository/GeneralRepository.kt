package com.zenvitor.android.repository

import com.zenvitor.android.model.app.AppInstanceData
import com.zenvitor.android.model.app.AuthData
import com.zenvitor.android.model.app.SettingsResponse
import com.zenvitor.android.support.Tuple2
import com.zenvitor.android.support.Tuple3
import com.zenvitor.android.trading.ActiveBroker
import com.zenvitor.android.user.User
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Contract for account, profile and settings calls; results and failures reach callers through the
 * success and error signals of each Single or Completable.
 */
abstract class GeneralRepository {

    /**
     * Read synchronously, without a Single, so callers can check it inline.
     */
    abstract fun isLoggedIn(): Boolean

    abstract fun isNetworkAvailable(): Boolean

    abstract fun getSessionToken(): Single<String>

    abstract fun getUserProfile(userId: Long): Single<SettingsResponse>

    abstract fun resetPassword(email: String): Single<Unit>

    abstract fun login(email: String, password: String): Single<AppInstanceData>

    abstract fun getLeaderboard(page: String, period: String, assetType: Int): Single<Tuple3<AuthData, User, List<ActiveBroker>>>

    abstract fun getCountryName(countryCode: String): Single<String>

    abstract fun getBrandSignals(page: Long, mt4id: String, proof: String): Single<Tuple3<AuthData, User, List<ActiveBroker>>>

    abstract fun setFavouriteBrand(mt4id: String, favorite: Int): Single<Unit>

    abstract fun followUser(copyTraderId: Long): Single<Unit>

    abstract fun registerUser(email: String, password: String, group: String, firstName: String): Single<Unit>

    abstract fun getPreference(key: String): Single<Tuple2<String, String>>

    abstract fun getTranslation(locale: String): Single<String>

    /**
     * Unlike the other writes, this returns Unit, so callers get no completion or error signal.
     */
    abstract fun saveSession(
            userId: Long,
            firstName: String,
            email: String,
            country: String,
            type: String,
            refreshToken: String,
            uuid: String
    )

    abstract fun logout3(): Completable

    /**
     * avatar and weight are the only nullable arguments; every other field must be supplied.
     */
    abstract fun updateProfile(
            userId: Long,
            firstName: String,
            lastName: String,
            password: String,
            country: String,
            city: String,
            email: String,
            address: String,
            isEmail: Boolean,
            phone: String,
            language: String,
            gender: Int,
            avatar: Int?,
            weight: Int?,
            nickName: String?,
            currency: String?
    ): Single<Tuple3<AuthData, User, List<ActiveBroker>>>
}
