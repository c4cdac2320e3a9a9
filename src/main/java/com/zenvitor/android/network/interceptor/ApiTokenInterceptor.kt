/*
 * Adds session headers to outgoing OkHttp requests, using the AuthSessionStore. When a session
 * exists and the request lacks No-App-Registration: true, it attaches a freshly built X-Api-Token
 * and the local UTC offset in seconds as TIME-ZONE. Unless No-Authentication is also true, it adds
 * a Bearer Authorization header as well. In every other case the request passes on unchanged.
 */
package com.zenvitor.android.network.interceptor

import com.zenvitor.android.connectivity.AuthSession
import com.zenvitor.android.connectivity.AuthSessionStore
import com.zenvitor.android.connectivity.CryptoUtils
import com.zenvitor.android.connectivity.XApiToken
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Response
import org.threeten.bp.ZoneOffset
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.ZoneId

class ApiTokenInterceptor(private val gson: Gson, private val authSession: AuthSessionStore) : Interceptor {

    // Signs the token JSON with the session secret, then encodes the signed JSON
    private fun buildApiToken(authSession: AuthSession): String {

        val appInstanceId = authSession.appInstanceId
        val instant = LocalDateTime.now(ZoneOffset.UTC)
        val xApiToken = XApiToken(appInstanceId, authSession.type, authSession.uuid, instant, authSession.funnelCode)
        val json = gson.toJson(xApiToken)
        // The HMAC covers the first serialization, taken before setHmac runs; the encoded JSON
        // returned below is a second serialization made after it.
        xApiToken.setHmac(
            CryptoUtils.hmacSha256Hex(json,
            authSession.secret))
        return CryptoUtils.base64Encode(gson.toJson(xApiToken))
    }

    private val timeZoneOffset: Int
        get() {
        // Seconds east of UTC, read for each request so daylight-saving changes apply; UTC+2 gives
        // 7200 and UTC-5 gives -18000.
        val offset = ZonedDateTime.now(ZoneId.systemDefault()).offset
        return offset.totalSeconds
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // toBoolean is true only for "true" in any letter case, so a missing header or any other
        // value counts as false.
        if (request.header("No-App-Registration")?.toBoolean() != true) {
            if (authSession.hasSession()){
                val session = authSession.getSession()

                val newRequest = request.newBuilder()
                    .addHeader("X-Api-Token", buildApiToken(session))
                    .addHeader("TIME-ZONE", timeZoneOffset.toString())

                if (request.header("No-Authentication")?.toBoolean() != true) {
                    val token = session.token
                    // An empty token adds no Authorization header.
                    if (token.isNotEmpty()) {
                        newRequest.addHeader("Authorization", "Bearer $token")
                    }
                }
                request = newRequest.build()
            }
        }

        return chain.proceed(request)
    }

}
