package com.zenvitor.android.di2;

import com.google.gson.Gson;
import com.zenvitor.android.api.RetrofitClient;

public final class ConfigFactory implements d.a.c_2<RetrofitClient> {
  private final f.a.a<Gson> gsonProvider;

  private final f.a.a<g.a0> settingsProvider;

  private final f.a.a<String> baseUrlProvider;

  public ConfigFactory(f.a.a<Gson> gsonProvider, f.a.a<g.a0> settingsProvider,
      f.a.a<String> baseUrlProvider) {
    this.gsonProvider = gsonProvider;
    this.settingsProvider = settingsProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  public static ConfigFactory create(f.a.a<Gson> gsonProvider, f.a.a<g.a0> settingsProvider,
      f.a.a<String> baseUrlProvider) {
    return new ConfigFactory(gsonProvider, settingsProvider, baseUrlProvider);
  }

  /**
   * Arguments must follow provideRetrofit's order: Gson, then the g.a0 instance, then the base URL
   * string.
   */
  public static RetrofitClient provideConfig(Gson gson, g.a0 settings, String baseUrl) {
    return d.a.f_2.d(EndpointsModule.Companion.provideRetrofit(gson, settings, baseUrl));
  }

  @Override
  public RetrofitClient get() {
    // All three providers are read again on each call, left to right; nothing is kept from an
    // earlier call.
    return provideConfig(gsonProvider.get(), settingsProvider.get(), baseUrlProvider.get());
  }
}
