package com.zenvitor.android.di2;

import android.content.Context;

import com.google.gson.Gson;

import com.zenvitor.android.connectivity.NetworkConnectionChecker;
import com.zenvitor.android.connectivity.NetworkErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the NetworkErrorMapper that RepositoryFactory and NetworkMonitorFactory take. It is
 * built from a Context, Gson and a connection checker.
 */
public final class PreferenceStoreFactory implements Factory<NetworkErrorMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<NetworkConnectionChecker> networkConnectionCheckerProvider;

  public PreferenceStoreFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<NetworkConnectionChecker> networkConnectionCheckerProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.networkConnectionCheckerProvider = networkConnectionCheckerProvider;
  }

  @Override
  public NetworkErrorMapper get() {
    return providePreferenceStore(contextProvider.get(), gsonProvider.get(), networkConnectionCheckerProvider.get());
  }

  public static PreferenceStoreFactory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<NetworkConnectionChecker> networkConnectionCheckerProvider) {
    return new PreferenceStoreFactory(contextProvider, gsonProvider, networkConnectionCheckerProvider);
  }

  public static NetworkErrorMapper providePreferenceStore(Context context, Gson gson,
      NetworkConnectionChecker networkConnectionChecker) {
    // Context, Gson and checker go to provideGeneralErrorConverterHelper in that order. A null
    // mapper throws NullPointerException here.
    return Preconditions.checkNotNull(NetworkModule.Companion.provideGeneralErrorConverterHelper(context, gson, networkConnectionChecker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
