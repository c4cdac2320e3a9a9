/*
 * Supplies a map of adapter objects keyed by reflection Type, built by
 * NetworkModule.Companion.provideGsonTypeAdapters around a LocalDateTimeTypeAdapter. get()
 * resolves the adapter Provider and delegates to the static provideTypeAdapters, and the factory
 * keeps no map itself.
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.network.adapter.LocalDateTimeTypeAdapter;

import java.lang.reflect.Type;
import java.util.Map;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TypeAdapterMapFactory implements Factory<Map<Type, Object>> {
  private final Provider<LocalDateTimeTypeAdapter> adapterProvider;

  public TypeAdapterMapFactory(Provider<LocalDateTimeTypeAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static TypeAdapterMapFactory create(Provider<LocalDateTimeTypeAdapter> adapterProvider) {
    return new TypeAdapterMapFactory(adapterProvider);
  }

  /**
   * Returns the module's map directly, without the Preconditions.checkNotNull step that most factories in this
   * package apply.
   */
  public static Map<Type, Object> provideTypeAdapters(LocalDateTimeTypeAdapter adapter) {
    return NetworkModule.Companion.provideGsonTypeAdapters(adapter);
  }

  @Override
  public Map<Type, Object> get() {
    // Each call resolves the adapter again and passes back whatever map the module returns.
    return provideTypeAdapters(adapterProvider.get());
  }
}
