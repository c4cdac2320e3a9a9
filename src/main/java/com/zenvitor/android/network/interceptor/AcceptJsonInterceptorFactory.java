/*
 * Supplies AcceptJsonInterceptor to Dagger with no dependencies: create always returns the one
 * factory that InstanceHolder holds, and get() delegates to provideParams.
 */
package com.zenvitor.android.network.interceptor;

import dagger.internal.Factory;

public final class AcceptJsonInterceptorFactory implements Factory<AcceptJsonInterceptor> {
  @Override
  public AcceptJsonInterceptor get() {
    return provideParams();
  }

  public static AcceptJsonInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Returns a new AcceptJsonInterceptor on every call; only the factory itself is shared.
   */
  public static AcceptJsonInterceptor provideParams() {
    return new AcceptJsonInterceptor();
  }

  /**
   * Its class is initialised on first use, so INSTANCE is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final AcceptJsonInterceptorFactory INSTANCE = new AcceptJsonInterceptorFactory();
  }
}
