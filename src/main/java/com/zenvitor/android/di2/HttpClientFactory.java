/*
 * Builds the OkHttpClient from a response Cache, a list of interceptors and an
 * HttpLoggingInterceptor, all resolved through Providers when get() runs. The actual client setup
 * lives in NetworkModule.Companion.provideOkHttpClient. This factory only gathers the inputs,
 * passes them in the declared order and rejects a null result.
 */
package com.zenvitor.android.di2;

import java.util.ArrayList;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Cache> cacheProvider;

  private final Provider<ArrayList<Interceptor>> interceptorsProvider;

  /**
   * Supplies the HttpLoggingInterceptor that goes third to provideOkHttpClient.
   */
  private final Provider<HttpLoggingInterceptor> builderProvider;

  public HttpClientFactory(Provider<Cache> cacheProvider,
      Provider<ArrayList<Interceptor>> interceptorsProvider, Provider<HttpLoggingInterceptor> builderProvider) {
    this.cacheProvider = cacheProvider;
    this.interceptorsProvider = interceptorsProvider;
    this.builderProvider = builderProvider;
  }

  public static HttpClientFactory create(Provider<Cache> cacheProvider,
      Provider<ArrayList<Interceptor>> interceptorsProvider, Provider<HttpLoggingInterceptor> builderProvider) {
    return new HttpClientFactory(cacheProvider, interceptorsProvider, builderProvider);
  }

  public static OkHttpClient provideHttpClient(Cache cache, ArrayList<Interceptor> interceptors,
      HttpLoggingInterceptor builder) {
    return Preconditions.checkNotNull(NetworkModule.Companion.provideOkHttpClient(cache, interceptors, builder), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    // Each call resolves all three Providers anew and builds through the module again, because no
    // client is kept in this factory.
    return provideHttpClient(cacheProvider.get(), interceptorsProvider.get(), builderProvider.get());
  }
}
