/*
 * Refreshes the session token when the auth repository says it is expiring soon, letting only one
 * refresh run at a time across all instances. refreshIfNeeded checks expiry on an IO thread while
 * holding the shared permit. When the session is expiring, it loads the current user's stored auth
 * data, exchanges its refresh token for a new pair and saves that pair alongside the app instance
 * data, then hands the whole session to saveSession. Because the permit is held from the check
 * until the chain ends, a second caller waits and then checks expiry again against the already
 * refreshed session.
 */
package com.zenvitor.android.auth.repository

import com.zenvitor.android.base.AppInfo
import com.zenvitor.android.connectivity.context.SessionPrefs
import com.zenvitor.android.db.repository.AuthAndUserRepository
import com.zenvitor.android.model.app.AppInstanceData
import com.zenvitor.android.model.app.AuthData
import com.zenvitor.android.repository.AuthRepository
import com.zenvitor.android.support.Tuple2
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicInteger

class RefreshTokenHelper constructor(
    private val appConfig: AppInfo,
    private val authAndUserDbManager: AuthAndUserRepository,
    private val authNetworkManager: AuthRepository,
    private val authSharedPrefUtils: SessionPrefs
) {

    companion object {
        // Shared by all instances so that only one token refresh runs at a time
        private val semaphore = Semaphore(1)
    }

    /**
     * The permit is taken inside checkTokenExpired and released in doFinally. That way it is freed
     * on success, error and disposal alike, but only when it was taken: a chain disposed before the
     * callable ran, or interrupted while waiting, releases nothing.
     */
    fun refreshIfNeeded(): Completable {
        // 0: permit not taken yet, 1: taken, 2: chain ended
        val permit = AtomicInteger(0)

        // Running the callable on Schedulers.io keeps the blocking acquire off the subscribing
        // thread.
        return Single.fromCallable {
            checkTokenExpired(permit)
        }
                .subscribeOn(Schedulers.io())
                .flatMapCompletable { this.refreshIfExpired(it) }
                .doFinally { if (permit.getAndSet(2) == 1) releaseSemaphore() }
    }

    private fun checkTokenExpired(permit: AtomicInteger): Boolean {
        try {
            semaphore.acquire()
            // A chain that ended while this waited gives the permit straight back.
            if (!permit.compareAndSet(0, 1)) releaseSemaphore()
        } catch (e1: InterruptedException) {
            e1.printStackTrace()
        }

        return authNetworkManager.isSessionExpiringSoon()
    }

    /**
     * A false result completes at once. A true one runs the steps below in order, and an error in
     * any step fails the whole Completable.
     */
    private fun refreshIfExpired(expired: Boolean): CompletableSource {
        return if (expired) {
            authAndUserDbManager.getAuthDataByUserId(authSharedPrefUtils.currentUserId)
                    .flatMap { this.refreshAccessToken(it) }
                    .map { this.buildAuthData(it) }
                    .flatMap { this.saveAppInstanceAuth(it) }
                    .doOnSuccess { this.saveCredentials(it) }
                    .ignoreElement()
        } else {
            Completable.complete()
        }
    }

    private fun refreshAccessToken(authData: AuthData): Single<Tuple2<String, String>> {
        return authNetworkManager.refreshToken(authData.refreshToken)
    }

    /**
     * The first element of the pair becomes the access token and the second the refresh token, so
     * this order has to match what refreshToken emits.
     */
    private fun buildAuthData(tuple: Tuple2<String, String>): AuthData {
        return AuthData(
            token = tuple._1,
            refreshToken = tuple._2,
            userId = authSharedPrefUtils.currentUserId
        )
    }

    private fun saveAppInstanceAuth(authData: AuthData): Single<Tuple2<AuthData, AppInstanceData>> {
        return authAndUserDbManager.getAppInstanceDataById(authSharedPrefUtils.appInstanceId)
                .flatMap { this.saveAuthAndInstance(authData, it) }
    }

    /**
     * The auth data is written before pairing, so a failed save stops the chain before saveSession
     * is reached.
     */
    private fun saveAuthAndInstance(authData: AuthData, appInstanceData: AppInstanceData): Single<Tuple2<AuthData, AppInstanceData>> {
        return authAndUserDbManager.saveAuthData(authData)
                .map { this.pairAuthWithInstance(authData, appInstanceData, it) }
    }

    private fun pairAuthWithInstance(
        authData: AuthData,
        appInstanceData: AppInstanceData,
        savedId: Long
    ): Tuple2<AuthData, AppInstanceData> {
        return Tuple2(authData, appInstanceData)
    }

    /**
     * Called from doOnSuccess, so the session is stored only after both database reads and the
     * save succeeded. An exception thrown here turns into an error of the Completable.
     */
    private fun saveCredentials(tuple: Tuple2<AuthData, AppInstanceData>) {
        val authData = tuple.component1()
        val appInstanceData = tuple.component2()

        authNetworkManager.saveSession(
            appInstanceData.id,
            appInstanceData.type,
            appInstanceData.uuid,
            appConfig.getFunnelCode(),
            appInstanceData.secret,
            authData.token,
            authData.refreshToken
        )
    }

    private fun releaseSemaphore() {
        semaphore.release()
    }

}
