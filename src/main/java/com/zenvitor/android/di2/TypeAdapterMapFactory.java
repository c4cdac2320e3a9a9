package com.zenvitor.android.di2;

import com.zenvitor.android.network.adapter.LocalDateTimeTypeAdapter;

import java.lang.reflect.Type;
import java.util.Map;

public final class TypeAdapterMapFactory implements d.a.c_2<Map<Type, Object>> {
  private final f.a.a<LocalDateTimeTypeAdapter> adapterProvider;

  public TypeAdapterMapFactory(f.a.a<LocalDateTimeTypeAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static TypeAdapterMapFactory create(f.a.a<LocalDateTimeTypeAdapter> adapterProvider) {
    return new TypeAdapterMapFactory(adapterProvider);
  }

  /**
   * Returns the module's map directly, without the d.a.f_2.d step that most factories in this
   * package apply.
   */
  public static Map<Type, Object> provideTypeAdapters(LocalDateTimeTypeAdapter adapter) {
    return NetworkModule.Companion.provideGsonTypeAdapters(adapter);
  }

  @Override
  public Map<Type, Object> get() {
    // The adapter provider is asked again on every call.
    return provideTypeAdapters(adapterProvider.get());
  }
}
