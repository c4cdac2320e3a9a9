package com.zenvitor.android.di2;

import com.zenvitor.android.connectivity.AuthSession;
import com.zenvitor.android.connectivity.AuthSessionStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Wraps an AuthSession, the type LocalSourceFactory provides, into the AuthSessionStore that
 * ServiceFactory and RepositoryFactory take.
 */
public final class DataSourceFactory implements Factory<AuthSessionStore> {
  private final Provider<AuthSession> repositoryProvider;

  public DataSourceFactory(Provider<AuthSession> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthSessionStore get() {
    return provideDataSource(repositoryProvider.get());
  }

  public static DataSourceFactory create(Provider<AuthSession> repositoryProvider) {
    return new DataSourceFactory(repositoryProvider);
  }

  public static AuthSessionStore provideDataSource(AuthSession repository) {
    // A null store from AuthModule fails here with NullPointerException, not later in a consumer.
    return Preconditions.checkNotNull(AuthModule.Companion.provideAuthSessionHolder(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
