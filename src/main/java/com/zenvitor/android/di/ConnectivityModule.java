package com.zenvitor.android.di;

import android.content.Context;
import android.net.ConnectivityManager;

import d.a.c_2;

import f.a.a;

/**
 * Yields a ConnectivityManager built from the Context source on each get().
 */
public final class ConnectivityModule implements c_2<ConnectivityManager> {
  private final a<Context> contextProvider;

  public ConnectivityModule(a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ConnectivityModule create(a<Context> contextProvider) {
    return new ConnectivityModule(contextProvider);
  }

  /**
   * This is static, so callers that already hold a Context can skip the factory.
   */
  public static ConnectivityManager provideConnectivityManager(Context context) {
    return d.a.f_2.d(NetworkModule.Companion.provideConnectivityManager(context));
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(contextProvider.get());
  }
}
