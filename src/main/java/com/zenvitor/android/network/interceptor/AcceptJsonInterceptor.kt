/*
 * OkHttp interceptor that appends an accept: application/json header to every request; addHeader
 * keeps any accept header already present.
 */
package com.zenvitor.android.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class AcceptJsonInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder().addHeader("accept", "application/json")
        return chain.proceed(builder.build())
    }
}
