/*
 * Supplies the HTTP stack and the repositories built on it. Gson is assembled from a field-naming
 * policy and a map of type adapters. OkHttp gets the interceptor list, an optional logging
 * interceptor, fixed timeouts and a disk cache. EndpointsModule turns both into the endpoints that
 * AuthRepositoryImpl and IpCountryRepositoryImpl receive, along with their mappers, the shared
 * NetworkErrorMapper and system services. Unscoped providers such as createGson and
 * provideOkHttpClient run again for each injection site, while @Singleton ones are built once per
 * component.
 */
package com.zenvitor.android.di2

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings
import com.zenvitor.android.connectivity.AuthSessionStore
import com.zenvitor.android.connectivity.NetworkConnectionChecker
import com.zenvitor.android.connectivity.NetworkErrorMapper
import com.zenvitor.android.api.endpoints.AuthApiEndpoints
import com.zenvitor.android.api.endpoints.GeneralApiEndpoints
import com.zenvitor.android.network.interceptor.AcceptJsonInterceptor
import com.zenvitor.android.network.interceptor.ApiTokenInterceptor
import com.zenvitor.android.network.auth.NetworkUser
import com.zenvitor.android.network.dto.NetworkAppInstanceData
import com.zenvitor.android.remote.dto.settings.NetworkSettingsResponse
import com.zenvitor.android.network.leaderboard.NetworkIpCountry
import com.zenvitor.android.network.leaderboard.NetworkLeaderboard
import com.zenvitor.android.network.trading.NetworkActiveBroker
import com.zenvitor.android.network.trading.NetworkSignalAsset
import com.zenvitor.android.repository.AuthRepository
import com.zenvitor.android.repository.IpCountryRepository
import com.zenvitor.android.auth.data.AuthRepositoryImpl
import com.zenvitor.android.auth.data.IpCountryRepositoryImpl
import com.zenvitor.android.base.AppInfo
import com.zenvitor.android.mapping.Transformer
import com.zenvitor.android.model.app.AppInstanceData
import com.zenvitor.android.model.app.SettingsResponse
import com.zenvitor.android.leaderboard.IpCountry
import com.zenvitor.android.leaderboard.Leaderboard
import com.zenvitor.android.trading.ActiveBroker
import com.zenvitor.android.trading.SignalAsset
import com.zenvitor.android.user.User
import com.zenvitor.android.network.adapter.LocalDateTimeTypeAdapter
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.threeten.bp.LocalDateTime
import java.io.File
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton

@Module
abstract class NetworkModule {
    companion object {

        /**
         * Every timeout in provideOkHttpClient is counted in this unit, so 10 means ten seconds.
         */
        private val timeoutUnit = TimeUnit.SECONDS

        /**
         * Settings.Secure.getString may return null, hence the nullable type. The provider is
         * unscoped, so the value is read again at each injection.
         */
        @Provides
        fun getAndroidId(appContext: Context): String? {
            return Settings.Secure.getString(
                appContext.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        }

        /**
         * Singleton, so the context and androidId captured at first creation are the ones this
         * repository keeps.
         */
        @Provides
        @Singleton
        fun provideAuthApiRepository(
            authApiEndpoints: AuthApiEndpoints,
            networkAppInstanceInstanceDataMapper: Transformer<NetworkAppInstanceData, AppInstanceData>,
            networkSettingsMapper: Transformer<NetworkSettingsResponse, SettingsResponse>,
            networkUserMapper: Transformer<NetworkUser, User>,
            networkActiveBrokerMapper: Transformer<NetworkActiveBroker, ActiveBroker>,
            generalErrorConverterHelper: NetworkErrorMapper,
            authSessionHolder: AuthSessionStore,
            context: Context,
            androidId: String?
        ): AuthRepository {
            return AuthRepositoryImpl(
                authApiEndpoints,
                networkAppInstanceInstanceDataMapper,
                networkSettingsMapper,
                networkUserMapper,
                networkActiveBrokerMapper,
                generalErrorConverterHelper,
                authSessionHolder,
                context,
                androidId
            )
        }

        /**
         * The backend's base URL (the api_base_url setting).
         */
        @Provides
        @Named("apiBaseUrl")
        fun provideApiBaseUrl(appInfo: AppInfo): String {
            return appInfo.apiBaseUrl
        }

        @Provides
        fun provideConnectivityManager(context: Context): ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        /**
         * The directory lives under the app cache folder, which the system may clear, so cached
         * responses can disappear between runs.
         */
        @Provides
        @Singleton
        fun provideHttpCacheDir(app: Application) = File(app.cacheDir, "ok_http_cache")

        /**
         * IDENTITY keeps field names unchanged, so a JSON key must match the Kotlin property name
         * exactly (apiBaseUrl, not api_base_url) unless an annotation overrides it.
         */
        @Provides
        fun provideFieldNamingPolicy(): FieldNamingPolicy = FieldNamingPolicy.IDENTITY

        /**
         * Singleton, so both repositories in this module share one NetworkErrorMapper.
         */
        @Provides
        @Singleton
        fun provideNetworkErrorMapper(
            context: Context,
            jsonParser: Gson,
            networkConnectUtils: NetworkConnectionChecker
        ): NetworkErrorMapper {
            return NetworkErrorMapper(context, jsonParser, networkConnectUtils)
        }

        /**
         * ipCountryUrl is injected by name, so the component must bind a String named ipCountryUrl
         * for the graph to compile.
         */
        @Provides
        @Singleton
        fun provideIpCountryRepository(
            generalApiEndpoints: GeneralApiEndpoints,
            @Named("ipCountryUrl") ipCountryUrl: String,
            networkIpCountryMapper: Transformer<NetworkIpCountry, IpCountry>,
            networkLeaderboardMapper: Transformer<NetworkLeaderboard, Leaderboard>,
            networkSignalAssetMapper: Transformer<NetworkSignalAsset, SignalAsset>,
            generalErrorConverterHelper: NetworkErrorMapper,
            connectivityManager: ConnectivityManager,
        ): IpCountryRepository {
            return IpCountryRepositoryImpl(
                generalApiEndpoints,
                ipCountryUrl,
                networkIpCountryMapper,
                networkLeaderboardMapper,
                networkSignalAssetMapper,
                generalErrorConverterHelper,
                connectivityManager,
            )
        }

        /**
         * Unscoped, so every injection builds a fresh Gson. A null map registers nothing. Each
         * entry goes to registerTypeAdapter, which accepts only Gson adapter, serializer,
         * deserializer or instance-creator objects and throws IllegalArgumentException for
         * anything else.
         */
        @Provides
        fun createGson(
            typeAdapters: @JvmSuppressWildcards Map<Type, Any>?,
            fieldNaming: FieldNamingPolicy
        ): Gson {
            val gson = GsonBuilder().setFieldNamingPolicy(fieldNaming)
            typeAdapters?.forEach { (type, adapter) ->
                gson.registerTypeAdapter(type, adapter)
            }
            return gson.create()
        }

        /**
         * Both are added as application interceptors in list order. The outgoing request passes
         * ApiTokenInterceptor first and AcceptJsonInterceptor second, and the response returns
         * through them in reverse.
         */
        @Provides
        fun provideInterceptors(
            authSessionInterceptor: ApiTokenInterceptor,
            headerInterceptor: AcceptJsonInterceptor
        ): ArrayList<Interceptor> {
            return arrayListOf(authSessionInterceptor, headerInterceptor)
        }

        /**
         * Returning null means provideOkHttpClient adds no network interceptor, so no HTTP traffic
         * is logged.
         */
        @Provides
        fun provideNoLogInterceptor(): HttpLoggingInterceptor? {
            return null
        }

        // 20 MiB disk cache
        @Singleton
        @Provides
        fun provideHttpCache(cacheDir: File): Cache = Cache(cacheDir, 20971520L)

        /**
         * Application interceptors run once per call, including responses served from cache,
         * whereas a network interceptor only sees real network exchanges. The 20-second call
         * timeout spans the whole call, from DNS and connect through write and read. A reply that
         * would finish at 25 seconds therefore fails, even though the read timeout alone allows
         * 30.
         */
        @Provides
        fun provideOkHttpClient(
            cache: Cache,
            interceptors: ArrayList<Interceptor>?,
            logInterceptor: HttpLoggingInterceptor?
        ): OkHttpClient {
            val builder = OkHttpClient.Builder()

            interceptors?.forEach {
                builder.addInterceptor(it)
            }

            if (logInterceptor != null) {
                builder.addNetworkInterceptor(logInterceptor)
            }

            return builder
                .connectTimeout(10, timeoutUnit)
                .readTimeout(30, timeoutUnit)
                .writeTimeout(20, timeoutUnit)
                .callTimeout(20, timeoutUnit)
                .cache(cache)
                .build()
        }

        /**
         * Builds the map that createGson consumes. Its only entry routes every threetenbp
         * LocalDateTime field through LocalDateTimeTypeAdapter, so dates follow that adapter
         * instead of Gson's reflective default.
         */
        @Provides
        fun provideGsonTypeAdapters(localDateTimeTypeAdapter: LocalDateTimeTypeAdapter): Map<Type, Any> {
            val gsonTypeAdapters: MutableMap<Type, Any> = HashMap()
            gsonTypeAdapters[LocalDateTime::class.java] = localDateTimeTypeAdapter
            return gsonTypeAdapters
        }

    }
}
