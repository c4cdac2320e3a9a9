/*
 * Implements the app's auth repository on top of AuthApiEndpoints and an AuthSessionStore. Each
 * remote method takes the endpoint's Single of a Retrofit Response and maps it with a companion
 * helper. That helper accepts only an HTTP success whose body has success == true, then converts
 * the data with an injected Transformer; otherwise it throws the error built by
 * NetworkErrorMapper. Each chain ends in onErrorResumeNext, which passes any failure through
 * ErrorConverterHelper.wrapIfNeeded. Login, registration and password change share
 * mapAuthResponse. The local session is written only by saveSession, emptied only by clearSession
 * and read by the two session checks.
 */
package com.zenvitor.android.auth.data

import android.content.Context
import android.webkit.WebSettings
import com.android.installreferrer.api.InstallReferrerClient
import com.zenvitor.android.api.endpoints.AuthApiEndpoints
import com.zenvitor.android.connectivity.AuthSession
import com.zenvitor.android.connectivity.AuthSessionStore
import com.zenvitor.android.connectivity.NetworkErrorMapper
import com.zenvitor.android.network.NetworkResponseData
import com.zenvitor.android.network.auth.NetworkResponseLogout
import com.zenvitor.android.network.auth.NetworkUser
import com.zenvitor.android.network.dto.NetworkAppInstanceData
import com.zenvitor.android.api.model.dto.RefreshTokenRequest
import com.zenvitor.android.remote.dto.settings.NetworkSettingsResponse
import com.zenvitor.android.network.dto.NetworkToken
import com.zenvitor.android.network.trading.NetworkActiveBroker
import com.zenvitor.android.repository.AuthRepository
import com.zenvitor.android.network.api.request.NetworkChangePasswordRequest
import com.zenvitor.android.network.api.request.NetworkLoginRequest
import com.zenvitor.android.network.api.request.NetworkAppRegisterRequest
import com.zenvitor.android.network.api.request.NetworkImpressionLogsRequest
import com.zenvitor.android.api.request.body.ForgotPasswordRequest
import com.zenvitor.android.network.api.request.NetworkVerifyCodeRequest
import com.zenvitor.android.network.api.request.NetworkRegisterRequest
import com.zenvitor.android.network.observable.observeInstallReferrer
import com.zenvitor.android.base_shared_model.error.ErrorConverterHelper
import com.zenvitor.android.model.app.AppInstanceData
import com.zenvitor.android.model.app.AuthData
import com.zenvitor.android.model.app.SettingsResponse
import com.zenvitor.android.trading.ActiveBroker
import com.zenvitor.android.user.User
import com.zenvitor.android.support.Tuple2
import com.zenvitor.android.support.Tuple3
import com.zenvitor.android.mapping.Transformer
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import timber.log.Timber

/**
 * androidId may be null; it is sent as the fingerprint for registration and impression logging.
 * The mappers turn network DTOs into app models, and NetworkErrorMapper builds the errors that
 * every chain emits.
 */
class AuthRepositoryImpl(
    private val authApiEndpoints: AuthApiEndpoints,
    private val networkAppInstanceDataMapper: Transformer<NetworkAppInstanceData, AppInstanceData>,
    private val networkSettingsMapper: Transformer<NetworkSettingsResponse, SettingsResponse>,
    private val networkUserMapper: Transformer<NetworkUser, User>,
    private val networkActiveBrokerMapper: Transformer<NetworkActiveBroker, ActiveBroker>,
    private val generalErrorConverterHelper: NetworkErrorMapper,
    private val authSessionHolder: AuthSessionStore,
    private val context: Context,
    private val androidId: String?
) : AuthRepository() {

    /**
     * Runs in two steps: first a Firebase messaging token, then the register request that carries
     * it. fetchFirebaseToken never fails, so the register call always runs, with the placeholder
     * token if Firebase could not supply one.
     */
    override fun registerAppInstance(uuid: String, name: String): Single<AppInstanceData> =
        fetchFirebaseToken()
            .flatMap { firebaseToken -> postAppInstanceRegister(name, uuid, firebaseToken) }

    /**
     * Sends a NetworkChangePasswordRequest to the resetPassword endpoint. The reply is read the same way
     * as a login or registration reply, so success yields tokens, user and active brokers.
     */
    override fun changePassword(
        email: String,
        password: String,
        verificationCode: Int
    ): Single<Tuple3<AuthData, User, List<ActiveBroker>>> =
        mapAuthResponse(
            authApiEndpoints.resetPassword(
                NetworkChangePasswordRequest(
                    email,
                    password,
                    verificationCode
                )
            )
        )

    /**
     * Wrapped in fromAction so the store is only cleared when the Completable is subscribed, not
     * when this method is called.
     */
    override fun clearSession(): Completable {
        return Completable.fromAction { clearAuthSession() }
    }

    /**
     * Builds a new InstallReferrerClient on each call, so separate calls don't share a connection.
     * Failures are converted by onReferrerError instead of being emitted raw.
     */
    override fun getReferrerUrl(): Single<String> {
        val client = InstallReferrerClient.newBuilder(context).build()
        return client
            .observeInstallReferrer()
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { error -> onReferrerError(error) }
    }

    /**
     * On success the policy text is emitted, or an empty string if the body has no data.
     */
    override fun getPrivacyPolicy(funnelCode: String): Single<String> =
        authApiEndpoints.getPolicy(funnelCode)
            .map { extractPrivacyPolicy(it) }
            .onErrorResumeNext { error -> onPrivacyPolicyError(error) }

    /**
     * Unlike terms and policy, a successful reply without data is not defaulted; extractSettings
     * fails on it.
     */
    override fun getSettings(projectId: Long): Single<SettingsResponse> =
        authApiEndpoints.getSettings(projectId)
            .map { extractSettings(it) }
            .onErrorResumeNext { error -> onSettingsError(error) }

    override fun getTerms(funnelCode: String): Single<String> =
        authApiEndpoints.getTerms(funnelCode)
            .map { extractTerms(it) }
            .onErrorResumeNext { error -> onTermsError(error) }

    /**
     * Emits Unit once the server confirms the code was sent. A body with success false is turned
     * into an error, even if the HTTP status is OK.
     */
    override fun forgotPassword(email: String): Single<Unit> =
        authApiEndpoints.forgotPassword(ForgotPasswordRequest(email))
            .map { checkVerificationCodeSent(it) }
            .onErrorResumeNext { error -> onVerificationCodeError(error) }

    /**
     * Uses the same success test as forgotPassword, so a rejected code comes back as an error, not
     * as a value.
     */
    override fun verifyCode(email: String, code: Int): Single<Unit> =
        authApiEndpoints.verifyUser(NetworkVerifyCodeRequest(email = email, verificationCode = code))
            .map { checkVerifyCodeResult(it) }
            .onErrorResumeNext { error -> onVerifyCodeError(error) }

    /**
     * Short-circuits, so getSession is never called when no session exists. No session gives true,
     * as does a stored but incomplete session.
     */
    override fun isSessionIncomplete(): Boolean {
        return !authSessionHolder.hasSession() || !authSessionHolder.getSession().isComplete()
    }

    /**
     * With no stored session this reports false, so a caller will not schedule a refresh when
     * there is nothing to refresh.
     */
    override fun isSessionExpiringSoon(): Boolean {
        return if (authSessionHolder.hasSession()) authSessionHolder.getSession().isExpiringSoon() else false
    }

    /**
     * Logs in for the given app instance and maps the reply through mapAuthResponse.
     */
    override fun login(
        appInstanceId: Long,
        email: String,
        password: String
    ): Single<Tuple3<AuthData, User, List<ActiveBroker>>> =
        mapAuthResponse(
            authApiEndpoints.login(
                appInstanceId,
                NetworkLoginRequest(email = email, password = password)
            )
        )

    /**
     * Calls the logout endpoint for this app instance. The local session is left untouched; only
     * clearSession clears it.
     */
    override fun logout(appInstanceId: Long): Single<Unit> =
        authApiEndpoints.logout(appInstanceId)
            .map { checkLogoutResult(it) }
            .onErrorResumeNext { error -> onLogoutError(error) }

    /**
     * Emits the pair (token, refreshToken). The caller must store them itself, for example through
     * saveSession, because nothing here writes the store.
     */
    override fun refreshToken(refreshToken: String): Single<Tuple2<String, String>> =
        authApiEndpoints.refreshToken(RefreshTokenRequest(refreshToken))
            .map { extractRefreshedTokens(it) }
            .onErrorResumeNext { error -> onRefreshTokenError(error) }

    /**
     * Registers a user for the app instance. fingerprint is always taken from androidId, separate from
     * the fid argument.
     */
    override fun registerUser(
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
    ): Single<Tuple3<AuthData, User, List<ActiveBroker>>> =
        mapAuthResponse(
            authApiEndpoints.registerUser(
                appInstanceId,
                NetworkRegisterRequest(
                    email = email,
                    password = password,
                    firstName = firstName,
                    lastName = lastName,
                    phone = phone,
                    phonePrefix = phonePrefix,
                    country = country,
                    subscription = subscription,
                    language = language,
                    userIp = userIp,
                    loggedIn = loggedIn,
                    trackingID = trackingId,
                    subCampaignID = subCampaignId,
                    clickID = clickId,
                    fid = fid,
                    fingerprint = androidId
                )
            )
        )

    /**
     * Replaces whatever session the store held with one built from these values; no network call
     * is made.
     */
    override fun saveSession(
        appInstanceId: Long,
        type: String,
        uuid: String,
        funnelCode: String,
        secret: String,
        token: String,
        refreshToken: String
    ) {
        // The constructor takes token and refreshToken first, unlike this method's parameter
        // order, so the arguments are passed positionally in a different order.
        authSessionHolder.setSession(
            AuthSession(
                token,
                refreshToken,
                appInstanceId,
                type,
                uuid,
                funnelCode,
                secret
            )
        )
    }

    /**
     * The user agent is read from WebSettings when this method is called and the request object is
     * built, before subscription. screenName is sent as the request's site field.
     */
    override fun logImpressions(
        ip: String,
        screenName: String,
        referer: String,
        countryCode: String
    ): Single<Unit> =
        authApiEndpoints.logImpressions(
            NetworkImpressionLogsRequest(
                ip = ip,
                site = screenName,
                userAgent = WebSettings.getDefaultUserAgent(context),
                country = countryCode,
                fingerprint = androidId,
                referer = referer
            )
        )
            .map { checkImpressionLogsSent(it) }
            .onErrorResumeNext { error -> onImpressionLogsError(error) }

    // Logs why the Firebase token cannot be obtained, then falls back to a fixed placeholder token.
    fun fetchFirebaseToken(): Single<String> =
        Single.fromCallable { awaitFirebaseToken() }
            .onErrorResumeNext { error -> onFirebaseTokenError(error) }
            .onErrorReturnItem("1234567890")
            .subscribeOn(Schedulers.io())

    /**
     * Helpers are extension functions on AuthRepositoryImpl, so from inside the private companion
     * they can reach the instance's mappers, endpoints and error mapper.
     */
    private companion object {
        // Tasks.await blocks the calling thread and throws if called on the main thread, which is
        // why fetchFirebaseToken subscribes on Schedulers.io().
        private fun awaitFirebaseToken(): String = Tasks.await(FirebaseMessaging.getInstance().token)

        // The Single.error it returns is replaced by the placeholder in fetchFirebaseToken, so
        // this helper's real effect is the log line.
        private fun AuthRepositoryImpl.onFirebaseTokenError(error: Throwable): Single<String> {
            Timber.e(error, "error getting Firebase Token: ${error.message}")
            // wrapIfNeeded gets the raw throwable and a converter lambda. Whether conversion
            // happens is decided inside ErrorConverterHelper.
            return Single.error(ErrorConverterHelper.wrapIfNeeded(error) { t ->
                generalErrorConverterHelper.exceptionToError(t)
            })
        }

        // Same wrapping as the other error helpers, but with no logging.
        private fun AuthRepositoryImpl.onReferrerError(error: Throwable): Single<String> =
            Single.error(
                ErrorConverterHelper.wrapIfNeeded(error) { t ->
                    generalErrorConverterHelper.exceptionToError(t)
                }
            )

        // For example, HTTP 200 with body {success: true, data: null} yields "". HTTP 200 with
        // success false, or any non-2xx reply, reaches the throw.
        private fun AuthRepositoryImpl.extractPrivacyPolicy(it: Response<NetworkResponseData<String>>): String {
            // The safe call also covers a null body, since null == true is false.
            if (it.isSuccessful && it.body()?.success == true) {
                // requireNotNull cannot fail here, because the check above already proved body()
                // is non-null.
                return requireNotNull(it.body()).data ?: ""
            }

            // Thrown inside map, so the Single fails and onPrivacyPolicyError then wraps the
            // error.
            throw generalErrorConverterHelper.responseToError(it)
        }

        private fun AuthRepositoryImpl.onPrivacyPolicyError(error: Throwable): Single<String> =
            Single.error(ErrorConverterHelper.wrapIfNeeded(error) { t -> generalErrorConverterHelper.exceptionToError(t) })

        // The result type is inferred from the two branches: a SettingsResponse or a thrown error.
        private fun AuthRepositoryImpl.extractSettings(it: Response<NetworkResponseData<NetworkSettingsResponse>>) =
            if (it.isSuccessful && it.body()?.success == true) {
                // A success reply with null data makes the !! throw a NullPointerException, which
                // onSettingsError wraps like any other failure.
                networkSettingsMapper.transform(requireNotNull(it.body()).data!!)
            } else {
                throw generalErrorConverterHelper.responseToError(it)
            }

        private fun AuthRepositoryImpl.onSettingsError(error: Throwable): Single<SettingsResponse> =
            Single.error(ErrorConverterHelper.wrapIfNeeded(error) { t -> generalErrorConverterHelper.exceptionToError(t) })

        // Same handling as extractPrivacyPolicy: null data becomes an empty string.
        private fun AuthRepositoryImpl.extractTerms(it: Response<NetworkResponseData<String>>): String {
            if (it.isSuccessful && it.body()?.success == true) {
                return requireNotNull(it.body()).data ?: ""
            }

            throw generalErrorConverterHelper.responseToError(it)
        }

        private fun AuthRepositoryImpl.onTermsError(error: Throwable): Single<String> =
            Single.error(ErrorConverterHelper.wrapIfNeeded(error) { t -> generalErrorConverterHelper.exceptionToError(t) })

        // Returns Unit when the check passes; the body's other content is ignored.
        private fun AuthRepositoryImpl.checkVerificationCodeSent(it: Response<NetworkResponseLogout>) {
            if (!it.isSuccessful || it.body()?.success != true) {
                throw generalErrorConverterHelper.responseToError(it)
            }
        }

        private fun AuthRepositoryImpl.onVerificationCodeError(error: Throwable): Single<Unit> =
            Single.error(ErrorConverterHelper.wrapIfNeeded(error) { t -> generalErrorConverterHelper.exceptionToError(t) })

        private fun AuthRepositoryImpl.checkVerifyCodeResult(it: Response<NetworkResponseLogout>) {
            if (!it.isSuccessful || it.body()?.success != true) {
                throw generalErrorConverterHelper.responseToError(it)
            }
        }

        private fun AuthRepositoryImpl.onVerifyCodeError(error: Throwable): Single<Unit> =
            Single.error(ErrorConverterHelper.wrapIfNeeded(error) { t -> generalErrorConverterHelper.exceptionToError(t) })

        private fun AuthRepositoryImpl.checkLogoutResult(it: Response<NetworkResponseLogout>) {
            if (!it.isSuccessful || it.body()?.success != true) {
                throw generalErrorConverterHelper.responseToError(it)
            }
        }

        private fun AuthRepositoryImpl.onLogoutError(error: Throwable): Single<Unit> =
            Single.error(ErrorConverterHelper.wrapIfNeeded(error) { t -> generalErrorConverterHelper.exceptionToError(t) })

        // Unlike the policy and terms helpers, a success reply with null data is not defaulted;
        // the !! fails and onRefreshTokenError wraps the failure.
        private fun AuthRepositoryImpl.extractRefreshedTokens(
            it: Response<NetworkResponseData<NetworkToken>>
        ): Tuple2<String, String> =
            if (it.isSuccessful && it.body()?.success == true) {
                // The tuple order is token, then refreshToken. refreshToken callers depend on
                // this order.
                requireNotNull(it.body()).data!!.let { data -> Tuple2(data.token, data.refreshToken) }
            } else {
                throw generalErrorConverterHelper.responseToError(it)
            }

        private fun AuthRepositoryImpl.onRefreshTokenError(error: Throwable): Single<Tuple2<String, String>> =
            Single.error(ErrorConverterHelper.wrapIfNeeded(error) { t -> generalErrorConverterHelper.exceptionToError(t) })

        // The reply's data is typed Any and never read; only the two success conditions matter.
        private fun AuthRepositoryImpl.checkImpressionLogsSent(it: Response<NetworkResponseData<Any>>) {
            if (!it.isSuccessful || it.body()?.success != true) {
                throw generalErrorConverterHelper.responseToError(it)
            }
        }

        private fun AuthRepositoryImpl.onImpressionLogsError(error: Throwable): Single<Unit> =
            Single.error(ErrorConverterHelper.wrapIfNeeded(error) { t -> generalErrorConverterHelper.exceptionToError(t) })

        // Called from registerAppInstance inside flatMap, once the Firebase token, real or
        // placeholder, is available.
        private fun AuthRepositoryImpl.postAppInstanceRegister(
            name: String,
            uuid: String,
            firebaseToken: String
        ): Single<AppInstanceData> =
            authApiEndpoints.registerAppInstance(
                NetworkAppRegisterRequest(
                    uuid = uuid,
                    name = name,
                    firebaseToken = firebaseToken
                )
            )
                .map { extractAppInstance(it) }
                .onErrorResumeNext { error -> onRegisterError(error) }

        // Only replies that pass both success checks reach the mapper.
        private fun AuthRepositoryImpl.extractAppInstance(
            it: Response<NetworkResponseData<NetworkAppInstanceData>>
        ): AppInstanceData =
            if (it.isSuccessful && it.body()?.success == true) {
                // A null data field on a success reply throws here and leaves through
                // onRegisterError.
                networkAppInstanceDataMapper.transform(requireNotNull(it.body()).data!!)
            } else {
                throw generalErrorConverterHelper.responseToError(it)
            }

        private fun AuthRepositoryImpl.onRegisterError(error: Throwable): Single<AppInstanceData> =
            Single.error(ErrorConverterHelper.wrapIfNeeded(error) { t -> generalErrorConverterHelper.exceptionToError(t) })

        // Used only by clearSession, which defers it into a Completable.
        private fun AuthRepositoryImpl.clearAuthSession() {
            authSessionHolder.clearSession()
        }

        // Shared handling of the login and registration responses: auth tokens, user and active brokers.
        private fun AuthRepositoryImpl.mapAuthResponse(
            responseSingle: Single<Response<NetworkResponseData<NetworkUser>>>
        ): Single<Tuple3<AuthData, User, List<ActiveBroker>>> =
            responseSingle
                .map { extractAuthData(it) }
                .onErrorResumeNext { error -> onAuthError(error) }

        // Builds the Tuple3 shared by login, registerUser and changePassword.
        private fun AuthRepositoryImpl.extractAuthData(
            it: Response<NetworkResponseData<NetworkUser>>
        ): Tuple3<AuthData, User, List<ActiveBroker>> =
            if (it.isSuccessful && it.body()?.success == true) {
                // with makes the NetworkUser the receiver, so token, refreshToken, id and brands
                // below are its fields.
                with(requireNotNull(it.body()).data!!) {
                    // Holds the three results in order: auth tokens with the user id, the mapped
                    // user, then the brokers. If token or refreshToken is null, !! throws and
                    // onAuthError wraps the failure. The brokers come from giving the broker
                    // mapper a new empty ArrayList and brands, and using the list it returns.
                    Tuple3(
                        AuthData(token!!, refreshToken!!, id),
                        networkUserMapper.transform(this),
                        networkActiveBrokerMapper.transformReturnDest(
                            ArrayList(),
                            brands
                        )
                    )
                }
            } else {
                // Covers non-2xx replies and 2xx replies whose body is missing or has success
                // false.
                throw generalErrorConverterHelper.responseToError(it)
            }

        // Receives both errors from responseToError and exceptions thrown by the mappers or by !!,
        // and passes each through the same wrapping.
        private fun AuthRepositoryImpl.onAuthError(
            error: Throwable
        ): Single<Tuple3<AuthData, User, List<ActiveBroker>>> =
            Single.error(ErrorConverterHelper.wrapIfNeeded(error) { t -> generalErrorConverterHelper.exceptionToError(t) })
    }
}
