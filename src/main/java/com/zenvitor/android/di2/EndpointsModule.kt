/*
 * Creates the single RetrofitClient from Gson, the shared OkHttpClient and the named base URL, and
 * derives both endpoint interfaces from it. Every call therefore shares one client, one converter
 * and one call adapter.
 */
package com.zenvitor.android.di2

import com.zenvitor.android.api.RetrofitClient
import com.zenvitor.android.api.endpoints.AuthApiEndpoints
import com.zenvitor.android.api.endpoints.GeneralApiEndpoints
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Named
import javax.inject.Singleton

@Module
abstract class EndpointsModule {
    companion object {
        @Provides
        @Singleton
        fun provideAuthApiEndpoints(retrofitClient: RetrofitClient): AuthApiEndpoints {
            // create returns a runtime proxy whose methods build HTTP calls from the annotations.
            // The singleton scope reuses that proxy.
            return retrofitClient.retrofit.create(AuthApiEndpoints::class.java)
        }

        @Provides
        @Singleton
        fun provideGeneralApiEndpoints(retrofitClient: RetrofitClient): GeneralApiEndpoints {
            return retrofitClient.retrofit.create(GeneralApiEndpoints::class.java)
        }

        @Provides
        @Singleton
        @JvmSuppressWildcards
        fun provideRetrofitClient(
            gson: Gson,
            httpClient: OkHttpClient,
            @Named("apiBaseUrl") baseUrl: String,
        ): RetrofitClient {
            // toHttpUrl throws IllegalArgumentException on a malformed string, and Retrofit
            // rejects a base URL whose path lacks a trailing slash. The IO-scheduler adapter makes
            // every returned Single subscribe on Schedulers.io().
            return RetrofitClient(
                baseUrl = baseUrl.toHttpUrl(),
                httpClient = httpClient,
                callAdapterFactories = listOf(
                    RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
                ),
                converterFactories = listOf(
                    GsonConverterFactory.create(gson)
                )
            )
        }
    }
}
