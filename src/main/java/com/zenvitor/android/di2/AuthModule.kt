/*
 * Wires the session objects: one shared AuthSessionStore built from an initial AuthSession, and an
 * ApiTokenInterceptor that is given that store and Gson.
 */
package com.zenvitor.android.di2

import com.zenvitor.android.connectivity.AuthSession
import com.zenvitor.android.connectivity.AuthSessionStore
import com.zenvitor.android.network.interceptor.ApiTokenInterceptor
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
abstract class AuthModule {

    companion object {

        @Provides
        @Singleton
        fun provideAuthSessionHolder(authSession: AuthSession): AuthSessionStore {
            return AuthSessionStore(authSession)
        }

        @Provides
        fun provideAuthSessionInterceptor(
            gson: Gson,
            authSession: AuthSessionStore
        ): ApiTokenInterceptor {
            return ApiTokenInterceptor(gson, authSession)
        }

        /**
         * Unscoped, so each injection builds a new blank session. The singleton store above is
         * created once, so it only ever receives one of them.
         */
        @Provides
        fun provideEmptyAuthSession(): AuthSession {
            return AuthSession("", "", 0L, "", "", "", "")
        }
    }
}
