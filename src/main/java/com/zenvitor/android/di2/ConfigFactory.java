/*
 * Assembles the RetrofitClient from three lazily supplied parts: a Gson serializer, an
 * OkHttpClient and the base URL string. Each get() call pulls all three from their Providers and
 * hands them to EndpointsModule.Companion.provideRetrofitClient, and the factory stores only the
 * Providers.
 */
package com.zenvitor.android.di2;

import com.google.gson.Gson;
import com.zenvitor.android.api.RetrofitClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ConfigFactory implements Factory<RetrofitClient> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> settingsProvider;

  private final Provider<String> baseUrlProvider;

  public ConfigFactory(Provider<Gson> gsonProvider, Provider<OkHttpClient> settingsProvider,
      Provider<String> baseUrlProvider) {
    this.gsonProvider = gsonProvider;
    this.settingsProvider = settingsProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  public static ConfigFactory create(Provider<Gson> gsonProvider, Provider<OkHttpClient> settingsProvider,
      Provider<String> baseUrlProvider) {
    return new ConfigFactory(gsonProvider, settingsProvider, baseUrlProvider);
  }

  /**
   * Arguments must follow provideRetrofitClient's order: Gson, then the OkHttpClient, then the base URL
   * string.
   */
  public static RetrofitClient provideConfig(Gson gson, OkHttpClient settings, String baseUrl) {
    // A null client from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(EndpointsModule.Companion.provideRetrofitClient(gson, settings, baseUrl), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RetrofitClient get() {
    // Nothing is cached between calls: each get() resolves all three Providers again and asks the
    // module for a new client.
    return provideConfig(gsonProvider.get(), settingsProvider.get(), baseUrlProvider.get());
  }
}
