/*
 * Dagger factory for the AuthSession that AuthModule.provideEmptyAuthSession returns. It takes no
 * inputs, so one shared factory is reached through getInstance.
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.connectivity.AuthSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmptyAuthSessionFactory implements Factory<AuthSession> {
  @Override
  public AuthSession get() {
    return provideLocalSource();
  }

  public static EmptyAuthSessionFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * AuthModule is asked on every call. A null session throws NullPointerException here.
   */
  public static AuthSession provideLocalSource() {
    return Preconditions.checkNotNull(AuthModule.Companion.provideEmptyAuthSession(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The JVM initialises this holder class on the first getInstance call and runs class
   * initialisation only once, so INSTANCE is created lazily and only once.
   */
  private static final class InstanceHolder {
    private static final EmptyAuthSessionFactory INSTANCE = new EmptyAuthSessionFactory();
  }
}
