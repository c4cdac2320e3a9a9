package com.zenvitor.android.di2;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Holds only the two providers; every get() rebuilds from whatever they currently return.
 */
public final class GsonFactory implements d.a.c_2<Gson> {
  private final f.a.a<Map<Type, Object>> mapProvider;

  private final f.a.a<com.google.gson.c_2> gsonBuilderProvider;

  public GsonFactory(f.a.a<Map<Type, Object>> mapProvider,
      f.a.a<com.google.gson.c_2> gsonBuilderProvider) {
    this.mapProvider = mapProvider;
    this.gsonBuilderProvider = gsonBuilderProvider;
  }

  public static GsonFactory create(f.a.a<Map<Type, Object>> mapProvider,
      f.a.a<com.google.gson.c_2> gsonBuilderProvider) {
    return new GsonFactory(mapProvider, gsonBuilderProvider);
  }

  public static Gson provideGson(Map<Type, Object> map, com.google.gson.c_2 gsonBuilder) {
    return d.a.f_2.d(NetworkModule.Companion.createGson(map, gsonBuilder));
  }

  @Override
  public Gson get() {
    // Java evaluates arguments left to right, so the type-adapter map is requested before the
    // builder.
    return provideGson(mapProvider.get(), gsonBuilderProvider.get());
  }
}
