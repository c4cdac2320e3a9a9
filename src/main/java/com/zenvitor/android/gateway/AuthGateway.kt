package com.zenvitor.android.gateway

import com.zenvitor.android.model.app.AuthData
import com.zenvitor.android.model.app.Validations
import io.reactivex.Completable
import io.reactivex.Observable

interface AuthGateway {

    fun setAnalyticsEnabled(enabled: Boolean): Observable<Unit>

    fun login(email: String, password: String): Observable<Unit>

    fun fetchSettings(forceUpdate: Boolean): Observable<Validations>

    fun sendResetPassword(email: String): Completable

    fun verifyCode(email: String, code: String, type: Int): Observable<Unit>

    fun resendCode(email: String): Observable<Unit>

    fun logout(): Completable

    fun getToken(): Observable<String>

    fun getRefreshToken(): Observable<String>

    /**
     * CheckLoggedInteractor turns this stream's failures into an error Resource for the splash
     * screen.
     */
    fun checkLoggedUser(): Observable<AuthData>

    /**
     * referralCode follows a defaulted parameter. Positional callers must pass language too, or
     * use named arguments to keep the "en" default.
     */
    fun register(email: String, password: String, firstName: String, lastName: String, nickname: String, phone: String, birthDate: String, newsletter: Boolean, language: String = "en", referralCode: String, platform: Int = 1): Observable<Unit>

    fun changeLanguage(language: String, languageId: Int): Observable<Unit>
}
