/*
 * Declares, without implementing, the auth operations the app builds on: app-instance
 * registration, sign-up, login and logout, password reset and code checks, settings and legal
 * texts, impression logging and local session storage. Sign-up, login and password change all
 * resolve to the same triple of auth data, user and active brokers.
 */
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
 * Contract for the backend's app-instance, account, settings and session calls; results and failures reach callers through the
 * success and error signals of each Single or Completable.
 */
abstract class AuthRepository {

    /**
     * Read synchronously, without a Single, so callers can check it inline.
     */
    abstract fun isSessionIncomplete(): Boolean

    /**
     * Like isSessionIncomplete, answered synchronously rather than through a Single.
     */
    abstract fun isSessionExpiringSoon(): Boolean

    abstract fun getReferrerUrl(): Single<String>

    /**
     * Takes a project id, such as the projectId in AppInstanceData.
     */
    abstract fun getSettings(projectId: Long): Single<SettingsResponse>

    abstract fun forgotPassword(email: String): Single<Unit>

    /**
     * Its AppInstanceData carries the id that login, logout, saveSession and registerUser take as
     * appInstanceId.
     */
    abstract fun registerAppInstance(uuid: String, name: String): Single<AppInstanceData>

    /**
     * The verification code is an Int, as in verifyCode.
     */
    abstract fun changePassword(email: String, password: String, verificationCode: Int): Single<Tuple3<AuthData, User, List<ActiveBroker>>>

    /**
     * Legal texts are fetched by funnelCode, a value saveSession also stores.
     */
    abstract fun getPrivacyPolicy(funnelCode: String): Single<String>

    abstract fun login(appInstanceId: Long, email: String, password: String): Single<Tuple3<AuthData, User, List<ActiveBroker>>>

    abstract fun verifyCode(email: String, code: Int): Single<Unit>

    abstract fun logout(appInstanceId: Long): Single<Unit>

    abstract fun logImpressions(ip: String, screenName: String, referer: String, countryCode: String): Single<Unit>

    /**
     * Takes a refresh token such as the one AuthData carries, and resolves to a pair of strings.
     */
    abstract fun refreshToken(refreshToken: String): Single<Tuple2<String, String>>

    abstract fun getTerms(funnelCode: String): Single<String>

    /**
     * Unlike the other writes, this returns Unit, so callers get no completion or error signal.
     */
    abstract fun saveSession(
            appInstanceId: Long,
            type: String,
            uuid: String,
            funnelCode: String,
            secret: String,
            token: String,
            refreshToken: String
    )

    /**
     * Unlike saveSession, it returns a Completable, so callers learn when clearing ends or fails.
     */
    abstract fun clearSession(): Completable

    /**
     * trackingId, subCampaignId, clickId and fid are the only nullable arguments; every other field must be supplied.
     */
    abstract fun registerUser(
            appInstanceId: Long,
            email: String,
            password: String,
            firstName: String,
            lastName: String,
            phone: String,
            phonePrefix: String,
            country: String,
            subscription: Boolean,
            language: String,
            userIp: String,
            loggedIn: Int,
            trackingId: Int?,
            subCampaignId: Int?,
            clickId: String?,
            fid: String?
    ): Single<Tuple3<AuthData, User, List<ActiveBroker>>>
}
