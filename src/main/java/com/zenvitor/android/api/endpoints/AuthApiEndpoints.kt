/*
 * Declares the Retrofit calls for app-instance registration, project settings, terms and policy
 * text, login, sign-up, logout, impression logging, password recovery, verification and token
 * refresh. Each method returns a Single of Response, so the caller inspects status and body
 * itself. @Path values fill the URL template, and @Body objects are serialized by the converter
 * the Retrofit instance was built with.
 */
package com.zenvitor.android.api.endpoints

import com.zenvitor.android.network.NetworkResponseData
import com.zenvitor.android.network.auth.NetworkResponseLogout
import com.zenvitor.android.network.auth.NetworkUser
import com.zenvitor.android.network.dto.NetworkAppInstanceData
import com.zenvitor.android.remote.dto.settings.NetworkSettingsResponse
import com.zenvitor.android.network.dto.NetworkToken
import com.zenvitor.android.api.model.dto.RefreshTokenRequest
import com.zenvitor.android.network.api.request.NetworkAppRegisterRequest
import com.zenvitor.android.network.api.request.NetworkChangePasswordRequest
import com.zenvitor.android.api.request.body.ForgotPasswordRequest
import com.zenvitor.android.network.api.request.NetworkImpressionLogsRequest
import com.zenvitor.android.network.api.request.NetworkLoginRequest
import com.zenvitor.android.network.api.request.NetworkRegisterRequest
import com.zenvitor.android.network.api.request.NetworkVerifyCodeRequest
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthApiEndpoints {
    /**
     * Wrapping in Response makes every HTTP status, 4xx and 5xx included, arrive through onSuccess;
     * only I/O and body-conversion failures reach onError.
     */
    @POST("mobile-apps/register")
    @Headers("No-App-Registration: true")
    fun registerAppInstance(@Body appRegisterRequest: NetworkAppRegisterRequest): Single<Response<NetworkResponseData<NetworkAppInstanceData>>>

    /**
     * projectId is inserted through toString, so a Long of 42 yields projects/42/settings.
     */
    @GET("projects/{projectId}/settings")
    @Headers("No-Authentication: true")
    fun getSettings(@Path("projectId") projectId: Long): Single<Response<NetworkResponseData<NetworkSettingsResponse>>>

    /**
     * Retrofit URL-encodes funnelCode before it replaces the placeholder, so a slash or space in
     * the value cannot split the path.
     */
    @GET("mobile-apps/terms/{funnelCode}")
    @Headers("No-App-Registration: true")
    fun getTerms(@Path("funnelCode") funnelCode: String): Single<Response<NetworkResponseData<String>>>

    @GET("mobile-apps/policy/{funnelCode}")
    @Headers("No-App-Registration: true")
    fun getPolicy(@Path("funnelCode") funnelCode: String): Single<Response<NetworkResponseData<String>>>

    @POST("mobile-apps/{appInstanceId}/login")
    @Headers("No-Authentication: true")
    fun login(
        @Path("appInstanceId") appInstanceId: Long,
        @Body loginRequest: NetworkLoginRequest
    ): Single<Response<NetworkResponseData<NetworkUser>>>

    @POST("mobile-apps/{appInstanceId}/user-register")
    @Headers("No-Authentication: true")
    fun registerUser(
        @Path("appInstanceId") appInstanceId: Long,
        @Body registerRequest: NetworkRegisterRequest
    ): Single<Response<NetworkResponseData<NetworkUser>>>

    /**
     * logout and logImpressions are the only methods here that declare neither marker header.
     */
    @POST("mobile-apps/{appInstanceId}/logout")
    fun logout(@Path("appInstanceId") appInstanceId: Long): Single<Response<NetworkResponseLogout>>

    /**
     * With Any as the data type, Gson turns the JSON payload into generic maps, lists, strings,
     * numbers or booleans rather than a typed object.
     */
    @POST("impression-logs")
    fun logImpressions(@Body impressionLogsRequest: NetworkImpressionLogsRequest): Single<Response<NetworkResponseData<Any>>>

    @POST("users/forgot-password")
    @Headers("No-Authentication: true")
    fun forgotPassword(@Body forgotPasswordRequest: ForgotPasswordRequest): Single<Response<NetworkResponseLogout>>

    @POST("users/reset-password")
    @Headers("No-Authentication: true")
    fun resetPassword(@Body resetPasswordRequest: NetworkChangePasswordRequest): Single<Response<NetworkResponseData<NetworkUser>>>

    @POST("users/verify")
    @Headers("No-Authentication: true")
    fun verifyUser(@Body verifyRequest: NetworkVerifyCodeRequest): Single<Response<NetworkResponseLogout>>

    @POST("users/refresh")
    @Headers("No-Authentication: true")
    fun refreshToken(@Body refreshTokenRequest: RefreshTokenRequest): Single<Response<NetworkResponseData<NetworkToken>>>

}
