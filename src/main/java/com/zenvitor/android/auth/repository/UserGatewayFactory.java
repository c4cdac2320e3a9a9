/*
 * Produces CountryRepository instances from seven dependencies, including an Android Context and
 * the RefreshTokenHelper. The constructor and create only store providers. get resolves each one
 * in declaration order and passes the results to newInstance, which calls the CountryRepository
 * constructor. Nothing is cached, so every get returns a separate CountryRepository.
 */
package com.zenvitor.android.auth.repository;

import android.content.Context;

import com.zenvitor.android.i.d.cache.SettingsSharedPrefs;
import com.zenvitor.android.connectivity.context.SessionPrefs;
import com.zenvitor.android.repository.IpCountryRepository;
import com.zenvitor.android.db.repository.AuthAndUserRepository;
import com.zenvitor.android.db.repository.CacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new CountryRepository on each get(); nothing is cached here.
 */
public final class UserGatewayFactory implements Factory<CountryRepository> {
  private final Provider<AuthAndUserRepository> databaseProvider;

  /**
   * apiProvider supplies IpCountryRepository, which AuthGatewayFactory also takes under the name
   * preferencesProvider.
   */
  private final Provider<IpCountryRepository> apiProvider;

  private final Provider<CacheRepository> cacheProvider;

  private final Provider<SessionPrefs> syncProvider;

  /**
   * storageProvider supplies SettingsSharedPrefs, the fifth constructor argument.
   */
  private final Provider<SettingsSharedPrefs> storageProvider;

  /**
   * Which Context arrives here depends on the binding that supplies it.
   */
  private final Provider<Context> contextProvider;

  /**
   * useCaseProvider is called last, so a RefreshTokenHelper is requested only after the other six
   * dependencies have resolved without throwing.
   */
  private final Provider<RefreshTokenHelper> useCaseProvider;

  /**
   * Providers defer resolution until get(), so constructing this factory creates no dependencies.
   */
  public UserGatewayFactory(Provider<AuthAndUserRepository> databaseProvider,
      Provider<IpCountryRepository> apiProvider,
      Provider<CacheRepository> cacheProvider,
      Provider<SessionPrefs> syncProvider,
      Provider<SettingsSharedPrefs> storageProvider, Provider<Context> contextProvider,
      Provider<RefreshTokenHelper> useCaseProvider) {
    this.databaseProvider = databaseProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.syncProvider = syncProvider;
    this.storageProvider = storageProvider;
    // Holding a Provider rather than a Context means the Context is looked up on each get, not
    // captured when the factory is built.
    this.contextProvider = contextProvider;
    this.useCaseProvider = useCaseProvider;
  }

  /**
   * create forwards all seven providers unchanged, in constructor order.
   */
  public static UserGatewayFactory create(
      Provider<AuthAndUserRepository> databaseProvider,
      Provider<IpCountryRepository> apiProvider,
      Provider<CacheRepository> cacheProvider,
      Provider<SessionPrefs> syncProvider,
      Provider<SettingsSharedPrefs> storageProvider, Provider<Context> contextProvider,
      Provider<RefreshTokenHelper> useCaseProvider) {
    return new UserGatewayFactory(databaseProvider, apiProvider, cacheProvider, syncProvider,
        storageProvider, contextProvider, useCaseProvider);
  }

  /**
   * Seven arguments go by position; keep this order equal to the CountryRepository constructor.
   */
  public static CountryRepository newInstance(AuthAndUserRepository databaseSource,
      IpCountryRepository apiSource, CacheRepository cacheSource,
      SessionPrefs syncSource, SettingsSharedPrefs storageSource,
      Context context, RefreshTokenHelper useCase) {
    // Parameter types are all distinct, so a misordered call is a compile error rather than a
    // swapped dependency.
    return new CountryRepository(databaseSource, apiSource, cacheSource, syncSource, storageSource,
        context, useCase);
  }

  @Override
  public CountryRepository get() {
    // Each provider is called once per get(); whether it returns a shared instance depends on its
    // scope.
    return newInstance(databaseProvider.get(), apiProvider.get(), cacheProvider.get(),
        syncProvider.get(), storageProvider.get(), contextProvider.get(), useCaseProvider.get());
  }
}
