/*
 * Supplies SettingsSharedPrefs to Dagger from a Context: get() resolves the context provider and
 * hands the Context to provideSettingsSharedPrefs, the static method that callers with a Context
 * can also use without the factory.
 */
package com.zenvitor.android.i.d.cache;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsSharedPrefsFactory implements Factory<SettingsSharedPrefs> {
  /**
   * Asked on each get(); the factory keeps no Context of its own.
   */
  private final Provider<Context> contextProvider;

  public SettingsSharedPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsSharedPrefs get() {
    return provideSettingsSharedPrefs(contextProvider.get());
  }

  public static SettingsSharedPrefsFactory create(Provider<Context> contextProvider) {
    return new SettingsSharedPrefsFactory(contextProvider);
  }

  /**
   * Builds a new SettingsSharedPrefs on every call. The result is returned as is, with no
   * checkNotNullFromProvides wrapper.
   */
  public static SettingsSharedPrefs provideSettingsSharedPrefs(Context context) {
    return new SettingsSharedPrefs(context);
  }
}
