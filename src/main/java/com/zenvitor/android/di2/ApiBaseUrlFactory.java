/*
 * Dagger factory for the String that NetworkModule.provideApiBaseUrl makes from AppInfo. get()
 * takes AppInfo from its provider and delegates to the static provideStorageKey, so that method
 * holds all the logic and the null check.
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.base.AppInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiBaseUrlFactory implements Factory<String> {
  /**
   * This is the only reference the factory keeps; the AppInfo is requested again on every get().
   */
  private final Provider<AppInfo> appInfoProvider;

  public ApiBaseUrlFactory(Provider<AppInfo> appInfoProvider) {
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public String get() {
    return provideStorageKey(appInfoProvider.get());
  }

  public static ApiBaseUrlFactory create(Provider<AppInfo> appInfoProvider) {
    return new ApiBaseUrlFactory(appInfoProvider);
  }

  /**
   * Derives a String key from AppInfo. Unlike AndroidIdFactory, a null key throws
   * NullPointerException here instead of passing through.
   */
  public static String provideStorageKey(AppInfo appInfo) {
    return Preconditions.checkNotNull(NetworkModule.Companion.provideApiBaseUrl(appInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
