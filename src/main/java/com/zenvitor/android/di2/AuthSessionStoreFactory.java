/*
 * Dagger factory that turns an AuthSession into an AuthSessionStore through
 * AuthModule.provideAuthSessionHolder. The static provideDataSource holds the call and the null
 * check. get() only fetches a session from the provider and forwards it, so each get() asks the
 * module for a new store.
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.connectivity.AuthSession;
import com.zenvitor.android.connectivity.AuthSessionStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Wraps an AuthSession, the type EmptyAuthSessionFactory provides, into the AuthSessionStore that
 * ApiTokenInterceptorFactory and NetworkRepositoryFactory take.
 */
public final class AuthSessionStoreFactory implements Factory<AuthSessionStore> {
  /**
   * Its value is requested on every get() and never stored, and it is handed to the module
   * unchanged.
   */
  private final Provider<AuthSession> repositoryProvider;

  public AuthSessionStoreFactory(Provider<AuthSession> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthSessionStore get() {
    return provideDataSource(repositoryProvider.get());
  }

  public static AuthSessionStoreFactory create(Provider<AuthSession> repositoryProvider) {
    return new AuthSessionStoreFactory(repositoryProvider);
  }

  public static AuthSessionStore provideDataSource(AuthSession repository) {
    // A null store from AuthModule fails here with NullPointerException, not later in a consumer.
    return Preconditions.checkNotNull(AuthModule.Companion.provideAuthSessionHolder(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
