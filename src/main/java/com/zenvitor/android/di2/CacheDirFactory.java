/*
 * Supplies the HTTP cache directory through a Dagger factory: get() takes the Application from its
 * provider and passes it to NetworkModule's provideHttpCacheDir, rejecting a null result.
 */
package com.zenvitor.android.di2;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.io.File;
import javax.inject.Provider;

public final class CacheDirFactory implements Factory<File> {
  private final Provider<Application> applicationProvider;

  public CacheDirFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    // Each call asks the provider again and recomputes the directory, because nothing is cached in
    // this factory.
    return provideCacheDir(applicationProvider.get());
  }

  public static CacheDirFactory create(Provider<Application> applicationProvider) {
    return new CacheDirFactory(applicationProvider);
  }

  public static File provideCacheDir(Application application) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(NetworkModule.Companion.provideHttpCacheDir(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
