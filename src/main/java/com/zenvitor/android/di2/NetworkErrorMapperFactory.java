/*
 * Supplies a NetworkErrorMapper. get() resolves the Context, Gson and connection-checker providers
 * and passes their values to the static providePreferenceStore, which delegates to
 * NetworkModule.Companion.provideNetworkErrorMapper and null-checks the result. The factory keeps
 * no state beyond its three providers.
 */
package com.zenvitor.android.di2;

import android.content.Context;

import com.google.gson.Gson;

import com.zenvitor.android.connectivity.NetworkConnectionChecker;
import com.zenvitor.android.connectivity.NetworkErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the NetworkErrorMapper that NetworkRepositoryFactory and IpCountryRepositoryFactory take. It is
 * built from a Context, Gson and a connection checker.
 */
public final class NetworkErrorMapperFactory implements Factory<NetworkErrorMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<NetworkConnectionChecker> networkConnectionCheckerProvider;

  /**
   * Stores the providers without calling them, so a Context or Gson is only requested once get()
   * runs.
   */
  public NetworkErrorMapperFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<NetworkConnectionChecker> networkConnectionCheckerProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.networkConnectionCheckerProvider = networkConnectionCheckerProvider;
  }

  /**
   * Nothing is cached here. Every call asks all three providers again and calls
   * provideNetworkErrorMapper anew.
   */
  @Override
  public NetworkErrorMapper get() {
    return providePreferenceStore(contextProvider.get(), gsonProvider.get(), networkConnectionCheckerProvider.get());
  }

  /**
   * Equivalent to calling the constructor, and returns a new factory each time.
   */
  public static NetworkErrorMapperFactory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<NetworkConnectionChecker> networkConnectionCheckerProvider) {
    return new NetworkErrorMapperFactory(contextProvider, gsonProvider, networkConnectionCheckerProvider);
  }

  public static NetworkErrorMapper providePreferenceStore(Context context, Gson gson,
      NetworkConnectionChecker networkConnectionChecker) {
    // Context, Gson and checker go to provideNetworkErrorMapper in that order. A null
    // mapper throws NullPointerException here.
    return Preconditions.checkNotNull(NetworkModule.Companion.provideNetworkErrorMapper(context, gson, networkConnectionChecker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
