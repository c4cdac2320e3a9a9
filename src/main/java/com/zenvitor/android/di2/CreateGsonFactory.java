/*
 * Dagger factory for Gson, built by NetworkModule.createGson from a map of Type to Object and a
 * FieldNamingPolicy. get() gathers both inputs and calls the static provideGson, which rejects a
 * null Gson with NullPointerException. Each get() runs createGson again.
 */
package com.zenvitor.android.di2;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;
import com.google.gson.FieldNamingPolicy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Holds only the two providers; every get() rebuilds from whatever they currently return.
 */
public final class CreateGsonFactory implements Factory<Gson> {
  /**
   * Maps a Type to an object for that type; this class passes the map to createGson without
   * reading it.
   */
  private final Provider<Map<Type, Object>> mapProvider;

  /**
   * Supplies the FieldNamingPolicy given as createGson's second argument.
   */
  private final Provider<FieldNamingPolicy> gsonBuilderProvider;

  public CreateGsonFactory(Provider<Map<Type, Object>> mapProvider,
      Provider<FieldNamingPolicy> gsonBuilderProvider) {
    this.mapProvider = mapProvider;
    this.gsonBuilderProvider = gsonBuilderProvider;
  }

  public static CreateGsonFactory create(Provider<Map<Type, Object>> mapProvider,
      Provider<FieldNamingPolicy> gsonBuilderProvider) {
    return new CreateGsonFactory(mapProvider, gsonBuilderProvider);
  }

  public static Gson provideGson(Map<Type, Object> map, FieldNamingPolicy gsonBuilder) {
    return Preconditions.checkNotNull(NetworkModule.Companion.createGson(map, gsonBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Gson get() {
    // Java evaluates arguments left to right, so the type-adapter map is requested before the
    // builder.
    return provideGson(mapProvider.get(), gsonBuilderProvider.get());
  }
}
