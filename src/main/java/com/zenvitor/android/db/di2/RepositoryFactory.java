/*
 * Assembles an AuthAndUserRepositoryImpl from a UserDao and five transformers. Each transformer
 * pairs an app model type with the db entity of the same simple name: AuthData, User,
 * AppInstanceData, Validations and TrackingData. The providers are kept from construction and
 * resolved only inside get(), which hands the six values to newInstance in a fixed order. Every
 * transformer has the BiTransformer type and differs only in its type arguments. The parameter
 * order across the constructor, create, newInstance and the repository constructor must therefore
 * stay aligned; a swapped pair becomes a compile error.
 */
package com.zenvitor.android.db.di2;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.db.dao.UserDao;
import com.zenvitor.android.model.app.AppInstanceData;
import com.zenvitor.android.model.app.AuthData;
import com.zenvitor.android.model.app.TrackingData;
import com.zenvitor.android.model.app.Validations;
import com.zenvitor.android.user.User;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<AuthAndUserRepositoryImpl> {
  /**
   * The DAO handed to the repository as its first argument.
   */
  private final Provider<UserDao> databaseProvider;

  /**
   * Carries the AuthData to db AuthData transformer. For each field, the type, not the name, tells
   * which mapper it holds.
   */
  private final Provider<BiTransformer<AuthData, com.zenvitor.android.db.entity.app.AuthData>> pageMapperProvider;

  /**
   * User to db User transformer, passed as the repository's third argument.
   */
  private final Provider<BiTransformer<User, com.zenvitor.android.db.entity.user.User>> remoteProvider;

  /**
   * AppInstanceData transformer, passed as the fourth argument.
   */
  private final Provider<BiTransformer<AppInstanceData, com.zenvitor.android.db.entity.app.AppInstanceData>> cacheProvider;

  /**
   * Validations transformer, passed as the fifth argument.
   */
  private final Provider<BiTransformer<Validations, com.zenvitor.android.db.entity.app.Validations>> clockProvider;

  /**
   * TrackingData transformer, passed as the last argument.
   */
  private final Provider<BiTransformer<TrackingData, com.zenvitor.android.db.entity.app.TrackingData>> fetcherProvider;

  public RepositoryFactory(
      Provider<UserDao> databaseProvider,
      Provider<BiTransformer<AuthData, com.zenvitor.android.db.entity.app.AuthData>> pageMapperProvider,
      Provider<BiTransformer<User, com.zenvitor.android.db.entity.user.User>> remoteProvider,
      Provider<BiTransformer<AppInstanceData, com.zenvitor.android.db.entity.app.AppInstanceData>> cacheProvider,
      Provider<BiTransformer<Validations, com.zenvitor.android.db.entity.app.Validations>> clockProvider,
      Provider<BiTransformer<TrackingData, com.zenvitor.android.db.entity.app.TrackingData>> fetcherProvider) {
    this.databaseProvider = databaseProvider;
    this.pageMapperProvider = pageMapperProvider;
    this.remoteProvider = remoteProvider;
    this.cacheProvider = cacheProvider;
    this.clockProvider = clockProvider;
    this.fetcherProvider = fetcherProvider;
  }

  /**
   * Static counterpart of the constructor; it stores the providers without resolving any of them.
   */
  public static RepositoryFactory create(
      Provider<UserDao> databaseProvider,
      Provider<BiTransformer<AuthData, com.zenvitor.android.db.entity.app.AuthData>> pageMapperProvider,
      Provider<BiTransformer<User, com.zenvitor.android.db.entity.user.User>> remoteProvider,
      Provider<BiTransformer<AppInstanceData, com.zenvitor.android.db.entity.app.AppInstanceData>> cacheProvider,
      Provider<BiTransformer<Validations, com.zenvitor.android.db.entity.app.Validations>> clockProvider,
      Provider<BiTransformer<TrackingData, com.zenvitor.android.db.entity.app.TrackingData>> fetcherProvider) {
    return new RepositoryFactory(
        databaseProvider,
        pageMapperProvider,
        remoteProvider,
        cacheProvider,
        clockProvider,
        fetcherProvider);
  }

  /**
   * Builds the repository directly from resolved values. Every call makes a new instance, and no
   * value is checked for null here.
   */
  public static AuthAndUserRepositoryImpl newInstance(
      UserDao database,
      BiTransformer<AuthData, com.zenvitor.android.db.entity.app.AuthData> pageMapper,
      BiTransformer<User, com.zenvitor.android.db.entity.user.User> remote,
      BiTransformer<AppInstanceData, com.zenvitor.android.db.entity.app.AppInstanceData> cache,
      BiTransformer<Validations, com.zenvitor.android.db.entity.app.Validations> clock,
      BiTransformer<TrackingData, com.zenvitor.android.db.entity.app.TrackingData> fetcher) {
    return new AuthAndUserRepositoryImpl(database, pageMapper, remote, cache, clock, fetcher);
  }

  /**
   * Calls each provider once per call, in field order, so a provider that makes fresh objects does
   * so again on every get().
   */
  @Override
  public AuthAndUserRepositoryImpl get() {
    return newInstance(
        databaseProvider.get(),
        pageMapperProvider.get(),
        remoteProvider.get(),
        cacheProvider.get(),
        clockProvider.get(),
        fetcherProvider.get());
  }
}
