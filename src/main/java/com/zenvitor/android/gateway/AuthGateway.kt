package com.zenvitor.android.gateway

import com.zenvitor.android.model.app.AuthData
import com.zenvitor.android.model.app.Validations
import io.reactivex.Completable
import io.reactivex.Single

interface AuthGateway {

    /**
     * withNetwork also logs the app instance out on the server before local data is cleared.
     */
    fun logout(withNetwork: Boolean): Single<Unit>

    fun login(email: String, password: String): Single<Unit>

    fun getValidations(logged: Boolean): Single<Validations>

    /**
     * Sends the impression log for the screen named by screenName.
     */
    fun sendImpressionLogs(screenName: String): Completable

    fun changePassword(email: String, password: String, code: Int): Single<Unit>

    fun getVerificationCode(email: String): Single<Unit>

    fun verifyCode(email: String, code: Int): Single<Unit>

    /**
     * App init: restores the stored session, when there is one.
     */
    fun restoreSession(): Completable

    fun getPrivacyPolicy(): Single<String>

    fun getTerms(): Single<String>

    /**
     * CheckLoggedInteractor turns this stream's failures into an error Resource for the splash
     * screen.
     */
    fun checkLoggedUser(): Single<AuthData>

    fun register(email: String, password: String, firstName: String, lastName: String, phone: String, phonePrefix: String, country: String, subscription: Boolean, language: String = "en", userIp: String, loggedIn: Int = 1): Single<Unit>
}
