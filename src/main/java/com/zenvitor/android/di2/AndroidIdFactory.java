/*
 * Dagger factory for a String taken from NetworkModule.getAndroidId. Each get() requests a Context
 * again and forwards it to the static provideContextKey, which callers can also use with a Context
 * of their own.
 */
package com.zenvitor.android.di2;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AndroidIdFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public AndroidIdFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideContextKey(contextProvider.get());
  }

  public static AndroidIdFactory create(Provider<Context> contextProvider) {
    return new AndroidIdFactory(contextProvider);
  }

  /**
   * Returns the Android ID unchecked. Unlike most providers here, a null value is handed on to
   * dependents instead of throwing.
   */
  public static String provideContextKey(Context context) {
    return NetworkModule.Companion.getAndroidId(context);
  }
}
