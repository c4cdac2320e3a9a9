/*
 * Supplies NetworkModule's FieldNamingPolicy through a stateless Dagger factory shared as one
 * lazily created instance.
 */
package com.zenvitor.android.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.gson.FieldNamingPolicy;

public final class GsonFactory implements Factory<FieldNamingPolicy> {
  @Override
  public FieldNamingPolicy get() {
    return provideGson();
  }

  public static GsonFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call re-queries the module and throws NullPointerException on a null policy.
   */
  public static FieldNamingPolicy provideGson() {
    return Preconditions.checkNotNull(NetworkModule.Companion.provideFieldNamingPolicy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * JVM class initialisation creates INSTANCE on first access from getInstance(), with no explicit
   * locking.
   */
  private static final class InstanceHolder {
    private static final GsonFactory INSTANCE = new GsonFactory();
  }
}
