/*
 * Implements the auth gateway by chaining RxJava Singles and Completables over a local database, a
 * network repository and session preferences. Most public flows first get app instance data,
 * either read from the database by the stored id or registered anew. They then push that data into
 * the network manager's session through saveCredentials, and only then call the endpoint. Login,
 * registration and password change all pass through generalLoginRegisterResponse, which stores the
 * token and user id and then persists the user, auth data, active brokers and selected brand.
 * Session state lives in SessionPrefs, where -1 marks an unset app instance id or user id.
 */
package com.zenvitor.android.auth.repository

import com.zenvitor.android.gateway.AuthGateway
import com.zenvitor.android.base.AppInfo
import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.base_shared_model.error.ErrorCategory
import com.zenvitor.android.connectivity.CryptoUtils
import com.zenvitor.android.connectivity.context.SessionPrefs
import com.zenvitor.android.repository.AuthRepository
import com.zenvitor.android.repository.IpCountryRepository
import com.zenvitor.android.db.repository.AuthAndUserRepository
import com.zenvitor.android.db.repository.BrokersRepository
import com.zenvitor.android.db.repository.RecordsRepository
import com.zenvitor.android.model.app.AppInstanceData
import com.zenvitor.android.model.app.AuthData
import com.zenvitor.android.model.app.SettingsResponse
import com.zenvitor.android.model.app.TrackingData
import com.zenvitor.android.model.app.Validations
import com.zenvitor.android.leaderboard.IpCountry
import com.zenvitor.android.trading.ActiveBroker
import com.zenvitor.android.user.User
import com.zenvitor.android.support.Tuple3
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Collaborators are injected, and the class holds no mutable state of its own; every piece of
 * session state is read from and written to SessionPrefs.
 */
class AuthRepositoryImpl(private val authAndUserDbManager: AuthAndUserRepository, private val authNetworkManager: AuthRepository, private val generalNetworkManager: IpCountryRepository, private val brokersDbManager: BrokersRepository, private val signalsDbManager: RecordsRepository, private val authSharedPrefUtils: SessionPrefs, private val refreshTokenHelper: RefreshTokenHelper, private val appConfig: AppInfo) : AuthGateway {
    /**
     * -1L is the unset marker, so any other stored id, even 0, counts as logged in.
     */
    fun isLoggedIn(): Boolean = authSharedPrefUtils.appInstanceId != -1L

    fun hasUserId(): Boolean = authSharedPrefUtils.currentUserId != -1L

    /**
     * When an id is stored, any database failure goes to recoverAppInstance. That clears the id
     * and calls this method again, which now takes the register branch, so the retry goes at most
     * one level deep.
     */
    fun getAppInstanceData(): Single<AppInstanceData> = if (isLoggedIn())
        authAndUserDbManager.getAppInstanceDataById(authSharedPrefUtils.appInstanceId).onErrorResumeNext { _: Throwable -> recoverAppInstance() }
    else
        // No stored app instance yet: register a new one under a fresh UUID
        authNetworkManager.registerAppInstance(CryptoUtils.randomUuid(), "Mobile Funnel").flatMap { saveAppInstanceData(it) }

    // Drop the stale app instance id and register the app instance again
    private fun recoverAppInstance(): Single<AppInstanceData> {
        // The id has to be cleared before the call below; otherwise isLoggedIn would stay true and
        // a failing lookup would recurse without end.
        authSharedPrefUtils.clearAppInstanceId()
        return getAppInstanceData()
    }

    /**
     * Credentials are saved in doOnSuccess before the flatMap so the session holds the app
     * instance id and secret before the request goes out; the request itself only uses the email.
     */
    override fun getVerificationCode(email: String) = getAppInstanceData()
            .doOnSuccess { saveCredentialsForVerify(it) }
            .flatMap { requestVerificationCode(email, it) }

    override fun verifyCode(email: String, code: Int) = getAppInstanceData()
            .doOnSuccess { saveCredentialsForCode(it) }
            .flatMap { requestVerifyCode(email, code, it) }

    /**
     * A failed tracking-data read is replaced with an empty TrackingData, so registration still
     * proceeds without tracking fields.
     */
    override fun register(email: String, password: String, firstName: String, lastName: String, phone: String, phonePrefix: String, country: String, subscription: Boolean, language: String, userIp: String, loggedIn: Int) = authAndUserDbManager
            .getTrackingData()
            .onErrorReturnItem(TrackingData())
            .flatMap { registerWithTracking(email, password, firstName, lastName, phone, phonePrefix, country, subscription, language, userIp, loggedIn, it) }

    /**
     * Both ids must be set, or the flow fails with an ARGUMENTS error. Otherwise the stored auth
     * data for currentUserId restores the token and refresh token into the session.
     */
    override fun checkLoggedUser() = if (hasUserId() && isLoggedIn())
        authAndUserDbManager.getAppInstanceDataById(authSharedPrefUtils.appInstanceId).flatMap { getAuthDataForUser(it) }
    else
        Single.error<AuthData>(CatException(ErrorCategory.ARGUMENTS))

    override fun getTerms() = authNetworkManager.getTerms(appConfig.packageName)

    override fun getPrivacyPolicy() = authNetworkManager.getPrivacyPolicy(appConfig.packageName)

    override fun restoreSession() = checkLoggedUserIfSet()

    /**
     * Chains the referrer URL, then the IP country, then the impression log. ignoreElement
     * discards the result, and any failed step skips the impression flag.
     */
    override fun sendImpressionLogs(screenName: String) = authNetworkManager.getReferrerUrl().flatMap { sendImpressionLogsForReferrer(screenName, it) }.ignoreElement()

    override fun changePassword(email: String, password: String, code: Int) = getAppInstanceData()
            .doOnSuccess { saveCredentialsForPassword(it) }
            .flatMap { changePasswordWithResponse(it, email, password, code) }

    /**
     * With logged true the session is left untouched, so saveSession is not called with empty
     * token strings over an existing login.
     */
    override fun getValidations(logged: Boolean) = getAppInstanceData()
            .doOnSuccess { saveCredentialsIfLoggedOut(logged, it) }
            .flatMap { fetchSettings(it) }
            .flatMap { saveValidations(it) }

    override fun login(email: String, password: String) = getAppInstanceData()
            .doOnSuccess { saveCredentials(it) }
            .flatMap { loginWithAppInstance(email, password, it) }

    /**
     * With network, the token is refreshed first, then the server logout uses the stored app
     * instance id, and only its success leads to the local cleanup. If the server call fails,
     * local data stays. Without network, only the local cleanup runs, and Unit is emitted to match
     * the Single type.
     */
    override fun logout(withNetwork: Boolean) = if (withNetwork)
        refreshTokenHelper.refreshIfNeeded().andThen(authNetworkManager.logout(authSharedPrefUtils.appInstanceId).flatMap { logoutAndClear() })
    else
        clearAuthSession().andThen(Single.just(Unit))

    private fun sendImpressionLogsForReferrer(screenName: String, referrerUrl: String) = generalNetworkManager
            .ipCountry.flatMap { sendImpressionLogsWithCountry(screenName, referrerUrl, it) }

    /**
     * The database write completes before the id is stored in prefs, so isLoggedIn turns true only
     * once the row exists.
     */
    private fun saveAppInstanceData(appInstanceData: AppInstanceData) = authAndUserDbManager.saveOrReplaceAppInstanceData(appInstanceData).andThen(Single.just(appInstanceData)).doOnSuccess { saveAppInstanceId(appInstanceData) }

    private fun saveAppInstanceId(appInstanceData: AppInstanceData) = authSharedPrefUtils.setAppInstanceId(appInstanceData.id)

    private fun sendImpressionLogsWithCountry(screenName: String, referrerUrl: String, country: IpCountry) = authNetworkManager
            .logImpressions(country.ip, screenName, referrerUrl, country.countryCode).doOnSuccess { setImpressionLogsSent() }

    private fun setImpressionLogsSent() = authSharedPrefUtils.setImpressionLogs(true)

    private fun saveCredentialsIfLoggedOut(logged: Boolean, appInstanceData: AppInstanceData) {
        if (!logged)
            saveCredentials(appInstanceData)
    }

    /**
     * The stored user is checked only when the network manager holds no complete session.
     */
    private fun checkLoggedUserIfSet() = if (authNetworkManager.isSessionIncomplete())
        /**
         * Errors from checkLoggedUser, such as the ARGUMENTS error when no ids are stored, still
         * reach the subscriber as a Completable error.
         */
        checkLoggedUser().ignoreElement()
    else
        Completable.complete()

    private fun fetchSettings(appInstanceData: AppInstanceData) = authNetworkManager.getSettings(appInstanceData.projectId)

    /**
     * Emits the validations taken from the response once the database save completes, mapping away
     * whatever the save emits.
     */
    private fun saveValidations(settingsResponse: SettingsResponse): Single<Validations> {
        val validations = settingsResponse.validations
        return authAndUserDbManager.saveValidations(settingsResponse.validations).map { validations }
    }

    private fun saveCredentialsForVerify(appInstanceData: AppInstanceData) = saveCredentials(appInstanceData)

    private fun requestVerificationCode(email: String, appInstanceData: AppInstanceData) = authNetworkManager.forgotPassword(email)

    private fun saveCredentialsForCode(appInstanceData: AppInstanceData) = saveCredentials(appInstanceData)

    private fun requestVerifyCode(email: String, code: Int, appInstanceData: AppInstanceData) = authNetworkManager.verifyCode(email, code)

    private fun saveCredentialsForPassword(appInstanceData: AppInstanceData) = saveCredentials(appInstanceData)

    /**
     * The change-password response goes through the shared login handler, so a successful change
     * also stores tokens, the user id and brokers.
     */
    private fun changePasswordWithResponse(appInstanceData: AppInstanceData, email: String, password: String, code: Int) = authNetworkManager
            .changePassword(email, password, code)
            .generalLoginRegisterResponse(appInstanceData)

    private fun getAuthDataForUser(appInstanceData: AppInstanceData) = authAndUserDbManager
            .getAuthDataByUserId(authSharedPrefUtils.currentUserId)
            .doOnSuccess {
                saveAuthDataCredentials(appInstanceData, it)
            }

    private fun saveAuthDataCredentials(appInstanceData: AppInstanceData, authData: AuthData) = saveCredentials(appInstanceData, authData.token, authData.refreshToken)

    /**
     * Steps run strictly in sequence: network session, auth data, brokers, then trades, history
     * and signals. ignoreElement turns the Single steps into Completables so they can chain. Prefs
     * are cleared only after every deletion succeeds, so one failure leaves the stored ids in
     * place.
     */
    private fun clearAuthSession() = authNetworkManager.clearSession()
            .andThen(authAndUserDbManager.deleteAuthData())
            .andThen(brokersDbManager.deleteActiveBrokers())
            .andThen(brokersDbManager.deleteAlternativeBrokers())
            .ignoreElement()
            .andThen(signalsDbManager.deleteOpenTrades())
            .ignoreElement()
            .andThen(signalsDbManager.deleteTradingHistory())
            .ignoreElement()
            .andThen(signalsDbManager.deleteTradingSignals())
            .doOnComplete { clearSharedPrefs() }

    private fun clearSharedPrefs() {
        authSharedPrefUtils.clearSession()
    }

    /**
     * Shared tail for login, register and change password; tokens and the user id are set before
     * any database write starts.
     */
    private fun Single<Tuple3<AuthData, User, List<ActiveBroker>>>.generalLoginRegisterResponse(appInstanceData: AppInstanceData) = this
            .doOnSuccess { response -> saveCredentialsAndUserId(appInstanceData, response) }
            .flatMap { saveUserAndBrokers(it) }

    private fun loginWithAppInstance(email: String, password: String, appInstanceData: AppInstanceData) = authNetworkManager
            .login(appInstanceData.id, email, password)
            .generalLoginRegisterResponse(appInstanceData)

    /**
     * _1 is the AuthData. Setting currentUserId here makes hasUserId true, which checkLoggedUser
     * needs on a later restore.
     */
    private fun saveCredentialsAndUserId(appInstanceData: AppInstanceData, response: Tuple3<AuthData, User, List<ActiveBroker>>) {
        val authData = response._1
        saveCredentials(appInstanceData, authData.token, authData.refreshToken)
        authSharedPrefUtils.setCurrentUserId(authData.userId)
    }

    /**
     * The saves run one after another, each starting only when the previous one succeeds; the
     * final map drops the last result to emit Unit.
     */
    private fun saveUserAndBrokers(response: Tuple3<AuthData, User, List<ActiveBroker>>): Single<Unit> {
        val authData = response._1
        val user = response._2
        val activeBrokers = response._3
        return authAndUserDbManager
                .saveOrUpdateUser(user)
                .flatMap { saveAuthData(authData) }
                .flatMap { saveActiveBrokers(activeBrokers) }
                .flatMap { saveSelectedBrand(user, activeBrokers) }
                .map { }
    }

    private fun logoutAndClear() = clearAuthSession().andThen(Single.just(Unit))

    private fun saveAuthData(authData: AuthData) = authAndUserDbManager.saveAuthData(authData)

    private fun registerWithTracking(email: String, password: String, firstName: String, lastName: String, phone: String, phonePrefix: String, country: String, subscription: Boolean, language: String, userIp: String, loggedIn: Int, trackingData: TrackingData) = getAppInstanceData()
            .doOnSuccess { saveCredentialsForRegister(it) }
            .flatMap { registerResponse(email, password, firstName, lastName, phone, phonePrefix, country, subscription, language, userIp, loggedIn, trackingData, it) }

    private fun saveCredentialsForRegister(appInstanceData: AppInstanceData) = saveCredentials(appInstanceData)

    private fun saveActiveBrokers(activeBrokers: List<ActiveBroker>) = brokersDbManager.saveActiveBrokers(activeBrokers)

    /**
     * The first broker's brandId becomes the selected brand, with -1 for an empty list. For
     * example, brokers with brand ids 7 and 9 store 7, and no brokers stores -1.
     */
    private fun saveSelectedBrand(user: User, activeBrokers: List<ActiveBroker>) = brokersDbManager.saveSelectedBrandId(user.id, activeBrokers.firstOrNull()?.brandId ?: -1L)

    /**
     * subCampaignId is parsed with toIntOrNull, so "12" is sent as 12 while "abc" or a missing
     * value is sent as null; clickId is sent as its string form.
     */
    private fun registerResponse(email: String, password: String, firstName: String, lastName: String, phone: String, phonePrefix: String, country: String, subscription: Boolean, language: String, userIp: String, loggedIn: Int, trackingData: TrackingData, appInstanceData: AppInstanceData) = authNetworkManager
            .registerUser(appInstanceData.id, email, password, firstName, lastName, phone, phonePrefix, country, subscription, language, userIp, loggedIn, trackingData.trackingId, trackingData.subCampaignId?.toIntOrNull(), trackingData.clickId?.toString(), trackingData.fid)
            .generalLoginRegisterResponse(appInstanceData)

    /**
     * Token and refresh token default to empty strings, which the pre-login flows rely on. After
     * login or restore, they are filled from AuthData.
     */
    private fun saveCredentials(appInstanceData: AppInstanceData, token: String = "", refreshToken: String = "") = authNetworkManager
            .saveSession(appInstanceData.id, appInstanceData.type, appInstanceData.uuid, appConfig.packageName, appInstanceData.secret, token, refreshToken)
}
