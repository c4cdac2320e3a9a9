/*
 * Builds one Retrofit instance eagerly in the constructor from a base URL, an OkHttp client and
 * ordered lists of call-adapter and converter factories, and exposes it for creating endpoint
 * interfaces.
 */
package com.zenvitor.android.api

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

class RetrofitClient constructor(
    baseUrl: HttpUrl,
    httpClient: OkHttpClient,
    callAdapterFactories: List<CallAdapter.Factory>,
    converterFactories: List<Converter.Factory>
) {
    val retrofit: Retrofit

    init {
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)

        callAdapterFactories.forEach {
            builder.addCallAdapterFactory(it)
        }

        converterFactories.forEach {
            builder.addConverterFactory(it)
        }

        retrofit = builder.build()
    }
}
