package com.zenvitor.android.di;

import com.zenvitor.android.App;
import com.zenvitor.android.base.callback.Callback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule2 implements Factory<Callback> {
  private final Provider<App> appProvider;

  public AppModule2(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  public static AppModule2 create(Provider<App> appProvider) {
    return new AppModule2(appProvider);
  }

  /**
   * Returns provideStorage's result for app, checked for null as a @Provides method's result is.
   */
  public static Callback provideAppComponent(App app) {
    return Preconditions.checkNotNull(AppModuleProviders.Companion.provideStorage(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Callback get() {
    return provideAppComponent(appProvider.get());
  }
}
