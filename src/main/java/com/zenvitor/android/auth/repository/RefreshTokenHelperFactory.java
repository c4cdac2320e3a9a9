/*
 * Builds RefreshTokenHelper from app info, the auth-and-user store, the AuthRepository and session
 * prefs. Providers are stored at construction and resolved only inside get, one call each. The
 * results go in order to newInstance and on to the RefreshTokenHelper constructor. No instance is
 * kept between calls, so callers needing one shared helper must rely on a scoped provider around
 * this factory.
 */
package com.zenvitor.android.auth.repository;

import com.zenvitor.android.base.AppInfo;
import com.zenvitor.android.connectivity.context.SessionPrefs;
import com.zenvitor.android.repository.AuthRepository;
import com.zenvitor.android.db.repository.AuthAndUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new RefreshTokenHelper from four freshly requested dependencies.
 */
public final class RefreshTokenHelperFactory implements Factory<RefreshTokenHelper> {
  private final Provider<AppInfo> configProvider;

  private final Provider<AuthAndUserRepository> databaseProvider;

  private final Provider<AuthRepository> networkProvider;

  private final Provider<SessionPrefs> syncProvider;

  /**
   * Only providers are stored, so nothing is resolved before get().
   */
  public RefreshTokenHelperFactory(Provider<AppInfo> configProvider,
      Provider<AuthAndUserRepository> databaseProvider,
      Provider<AuthRepository> networkProvider, Provider<SessionPrefs> syncProvider) {
    this.configProvider = configProvider;
    this.databaseProvider = databaseProvider;
    this.networkProvider = networkProvider;
    this.syncProvider = syncProvider;
  }

  /**
   * create simply forwards the four providers to the constructor in the same order.
   */
  public static RefreshTokenHelperFactory create(Provider<AppInfo> configProvider,
      Provider<AuthAndUserRepository> databaseProvider,
      Provider<AuthRepository> networkProvider, Provider<SessionPrefs> syncProvider) {
    return new RefreshTokenHelperFactory(configProvider, databaseProvider, networkProvider, syncProvider);
  }

  /**
   * Arguments go by position; AppInfo comes first here but last in AuthGatewayFactory.
   */
  public static RefreshTokenHelper newInstance(AppInfo config,
      AuthAndUserRepository appDatabase, AuthRepository networkSource,
      SessionPrefs syncSource) {
    // Each parameter has a distinct type, so a reordered call fails to compile instead of mixing
    // up dependencies.
    return new RefreshTokenHelper(config, appDatabase, networkSource, syncSource);
  }

  @Override
  public RefreshTokenHelper get() {
    // Each provider is called once per get(); sharing across calls depends on its scope.
    return newInstance(configProvider.get(), databaseProvider.get(), networkProvider.get(),
        syncProvider.get());
  }
}
