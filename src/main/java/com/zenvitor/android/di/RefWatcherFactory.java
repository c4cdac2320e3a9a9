/*
 * Dagger factory that gets a Callback from AppModuleProviders.provideStorage. Each get() requests
 * an App from the provider and passes it to the static provideAppComponent, so every call yields a
 * new Callback object. This class caches nothing.
 */
package com.zenvitor.android.di;

import com.zenvitor.android.App;
import com.zenvitor.android.base.callback.Callback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RefWatcherFactory implements Factory<Callback> {
  private final Provider<App> appProvider;

  public RefWatcherFactory(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static RefWatcherFactory create(Provider<App> appProvider) {
    return new RefWatcherFactory(appProvider);
  }

  /**
   * Returns provideStorage's result for app, checked for null as a @Provides method's result is.
   */
  public static Callback provideAppComponent(App app) {
    // Java reaches a Kotlin companion function through the Companion field, so the call goes
    // through it.
    return Preconditions.checkNotNull(AppModuleProviders.Companion.provideStorage(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Callback get() {
    return provideAppComponent(appProvider.get());
  }
}
