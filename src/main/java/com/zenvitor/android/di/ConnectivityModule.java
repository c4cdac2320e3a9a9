/*
 * Supplies a ConnectivityManager from a Context. get() pulls the context from its provider and
 * passes it to provideConnectivityManager, which delegates to NetworkModule.Companion.
 */
package com.zenvitor.android.di;

import android.content.Context;
import android.net.ConnectivityManager;

import com.zenvitor.android.di2.NetworkModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityModule implements Factory<ConnectivityManager> {
  private final Provider<Context> contextProvider;

  public ConnectivityModule(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ConnectivityModule create(Provider<Context> contextProvider) {
    return new ConnectivityModule(contextProvider);
  }

  public static ConnectivityManager provideConnectivityManager(Context context) {
    // A null from NetworkModule throws a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(NetworkModule.Companion.provideConnectivityManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(contextProvider.get());
  }
}
