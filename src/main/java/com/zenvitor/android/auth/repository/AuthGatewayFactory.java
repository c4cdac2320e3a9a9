/*
 * Assembles AuthRepositoryImpl on demand from eight data, session and config dependencies. The
 * constructor and create only store providers. get asks each provider once and passes the results
 * to newInstance, which forwards them in order to the AuthRepositoryImpl constructor. Calling get
 * twice therefore yields two separate AuthRepositoryImpl objects.
 */
package com.zenvitor.android.auth.repository;

import com.zenvitor.android.base.AppInfo;
import com.zenvitor.android.connectivity.context.SessionPrefs;
import com.zenvitor.android.repository.AuthRepository;
import com.zenvitor.android.repository.IpCountryRepository;
import com.zenvitor.android.db.repository.AuthAndUserRepository;
import com.zenvitor.android.db.repository.BrokersRepository;
import com.zenvitor.android.db.repository.RecordsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AuthRepositoryImpl on each get(); nothing is cached here.
 */
public final class AuthGatewayFactory implements Factory<AuthRepositoryImpl> {
  /**
   * Field names do not describe the types they hold; only the types and positions matter.
   */
  private final Provider<AuthAndUserRepository> appDatabaseProvider;

  /**
   * networkProvider supplies the AuthRepository, the second constructor argument;
   * RefreshTokenHelper also takes an AuthRepository.
   */
  private final Provider<AuthRepository> networkProvider;

  private final Provider<IpCountryRepository> preferencesProvider;

  private final Provider<BrokersRepository> cacheProvider;

  private final Provider<RecordsRepository> dataSourceProvider;

  /**
   * syncProvider supplies the SessionPrefs, the sixth argument to the AuthRepositoryImpl
   * constructor.
   */
  private final Provider<SessionPrefs> syncProvider;

  /**
   * useCaseProvider supplies the RefreshTokenHelper, the seventh argument;
   * RefreshTokenHelperFactory in this package builds that type.
   */
  private final Provider<RefreshTokenHelper> useCaseProvider;

  private final Provider<AppInfo> settingsProvider;

  /**
   * Takes providers rather than instances, so no dependency is resolved until get() runs.
   */
  public AuthGatewayFactory(Provider<AuthAndUserRepository> appDatabaseProvider,
      Provider<AuthRepository> networkProvider,
      Provider<IpCountryRepository> preferencesProvider,
      Provider<BrokersRepository> cacheProvider,
      Provider<RecordsRepository> dataSourceProvider, Provider<SessionPrefs> syncProvider,
      Provider<RefreshTokenHelper> useCaseProvider, Provider<AppInfo> settingsProvider) {
    // Null providers are stored as given; a null shows up only as a NullPointerException when get
    // calls it.
    this.appDatabaseProvider = appDatabaseProvider;
    this.networkProvider = networkProvider;
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.syncProvider = syncProvider;
    this.useCaseProvider = useCaseProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * create only calls the constructor with the same eight providers in the same order.
   */
  public static AuthGatewayFactory create(
      Provider<AuthAndUserRepository> appDatabaseProvider,
      Provider<AuthRepository> networkProvider,
      Provider<IpCountryRepository> preferencesProvider,
      Provider<BrokersRepository> cacheProvider,
      Provider<RecordsRepository> dataSourceProvider, Provider<SessionPrefs> syncProvider,
      Provider<RefreshTokenHelper> useCaseProvider, Provider<AppInfo> settingsProvider) {
    return new AuthGatewayFactory(appDatabaseProvider, networkProvider, preferencesProvider,
        cacheProvider, dataSourceProvider, syncProvider, useCaseProvider, settingsProvider);
  }

  /**
   * All eight arguments go by position; keep this order equal to the AuthRepositoryImpl
   * constructor.
   */
  public static AuthRepositoryImpl newInstance(AuthAndUserRepository appDatabase,
      AuthRepository networkSource, IpCountryRepository preferencesSource,
      BrokersRepository cacheSource, RecordsRepository dataSource, SessionPrefs syncSource,
      RefreshTokenHelper useCase, AppInfo config) {
    // Every parameter type is distinct, so a reordering that breaks the match fails to compile
    // rather than silently swapping values.
    return new AuthRepositoryImpl(appDatabase, networkSource, preferencesSource, cacheSource,
        dataSource, syncSource, useCase, config);
  }

  @Override
  public AuthRepositoryImpl get() {
    // Each provider is called once per get(); whether it returns a shared instance depends on its
    // scope.
    return newInstance(appDatabaseProvider.get(), networkProvider.get(), preferencesProvider.get(),
        cacheProvider.get(), dataSourceProvider.get(), syncProvider.get(), useCaseProvider.get(),
        settingsProvider.get());
  }
}
