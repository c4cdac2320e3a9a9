package com.zenvitor.android.di2;

import java.io.File;

public final class CacheFactory implements d.a.c_2<g.c_2> {
  private final f.a.a<File> fileProvider;

  public CacheFactory(f.a.a<File> fileProvider) {
    this.fileProvider = fileProvider;
  }

  public static CacheFactory create(f.a.a<File> fileProvider) {
    return new CacheFactory(fileProvider);
  }

  public static g.c_2 provideCache(File file) {
    return d.a.f_2.d(NetworkModule.Companion.provideHttpCache(file));
  }

  @Override
  public g.c_2 get() {
    // The file comes from the provider on each call; this factory keeps no built value.
    return provideCache(fileProvider.get());
  }
}
