/*
 * Turns a cache directory File into an OkHttp Cache through
 * NetworkModule.Companion.provideHttpCache. The File comes from the injected Provider each time
 * get() runs, and the factory itself holds no Cache.
 */
package com.zenvitor.android.di2;

import java.io.File;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;

public final class CacheFactory implements Factory<Cache> {
  private final Provider<File> fileProvider;

  public CacheFactory(Provider<File> fileProvider) {
    this.fileProvider = fileProvider;
  }

  public static CacheFactory create(Provider<File> fileProvider) {
    return new CacheFactory(fileProvider);
  }

  public static Cache provideCache(File file) {
    return Preconditions.checkNotNull(NetworkModule.Companion.provideHttpCache(file), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Cache get() {
    return provideCache(fileProvider.get());
  }
}
