package com.zenvitor.android.di2;

import java.util.ArrayList;

public final class HttpClientFactory implements d.a.c_2<g.a0> {
  private final f.a.a<g.c_2> cacheProvider;

  private final f.a.a<ArrayList<g.x>> interceptorsProvider;

  private final f.a.a<g.j0.a> builderProvider;

  public HttpClientFactory(f.a.a<g.c_2> cacheProvider,
      f.a.a<ArrayList<g.x>> interceptorsProvider, f.a.a<g.j0.a> builderProvider) {
    this.cacheProvider = cacheProvider;
    this.interceptorsProvider = interceptorsProvider;
    this.builderProvider = builderProvider;
  }

  public static HttpClientFactory create(f.a.a<g.c_2> cacheProvider,
      f.a.a<ArrayList<g.x>> interceptorsProvider, f.a.a<g.j0.a> builderProvider) {
    return new HttpClientFactory(cacheProvider, interceptorsProvider, builderProvider);
  }

  /**
   * Parameters follow provideOkHttpClient's order: cache, interceptor list, then builder; the list
   * is passed on exactly as the provider returned it.
   */
  public static g.a0 provideHttpClient(g.c_2 cache, ArrayList<g.x> interceptors,
      g.j0.a builder) {
    return d.a.f_2.d(NetworkModule.Companion.provideOkHttpClient(cache, interceptors, builder));
  }

  @Override
  public g.a0 get() {
    // Providers are queried left to right on every call; no value is kept between calls.
    return provideHttpClient(cacheProvider.get(), interceptorsProvider.get(), builderProvider.get());
  }
}
