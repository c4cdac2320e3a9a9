/*
 * Dagger factory for the ApiTokenInterceptor made by AuthModule.provideAuthSessionInterceptor.
 * Each get() pulls a Gson and a store from the providers and passes them to the static
 * provideService. So every get() runs the module method again, and nothing here holds on to the
 * interceptor.
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.network.interceptor.ApiTokenInterceptor;
import com.zenvitor.android.connectivity.AuthSessionStore;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the API token interceptor from Gson and the AuthSessionStore that AuthSessionStoreFactory
 * supplies.
 */
public final class ApiTokenInterceptorFactory implements Factory<ApiTokenInterceptor> {
  private final Provider<Gson> gsonProvider;

  /**
   * Supplies the AuthSessionStore that becomes the module's second argument.
   */
  private final Provider<AuthSessionStore> dataSourceProvider;

  public ApiTokenInterceptorFactory(Provider<Gson> gsonProvider, Provider<AuthSessionStore> dataSourceProvider) {
    this.gsonProvider = gsonProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ApiTokenInterceptor get() {
    // Java evaluates arguments left to right, so Gson is obtained before the store. This matters
    // if either provider has side effects.
    return provideService(gsonProvider.get(), dataSourceProvider.get());
  }

  public static ApiTokenInterceptorFactory create(Provider<Gson> gsonProvider,
      Provider<AuthSessionStore> dataSourceProvider) {
    return new ApiTokenInterceptorFactory(gsonProvider, dataSourceProvider);
  }

  public static ApiTokenInterceptor provideService(Gson gson, AuthSessionStore dataSource) {
    // A null interceptor from AuthModule throws NullPointerException with the quoted message
    // before any caller sees it.
    return Preconditions.checkNotNull(AuthModule.Companion.provideAuthSessionInterceptor(gson, dataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
