package com.zenvitor.android.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<com.google.gson.c_2> {
  @Override
  public com.google.gson.c_2 get() {
    return provideGson();
  }

  public static GsonFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Returns the result of provideFieldNamingPolicy after a null check. A null value throws
   * NullPointerException.
   */
  public static com.google.gson.c_2 provideGson() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideFieldNamingPolicy());
  }

  private static final class InstanceHolder {
    private static final GsonFactory INSTANCE = new GsonFactory();
  }
}
