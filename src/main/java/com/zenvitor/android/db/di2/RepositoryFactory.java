package com.zenvitor.android.db.di2;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.db.dao.UserDao;
import com.zenvitor.android.db.model.entity.AppInstanceData;
import com.zenvitor.android.db.model.entity.AuthData;
import com.zenvitor.android.db.model.entity.TrackingData;
import com.zenvitor.android.db.model.entity.Validations;
import com.zenvitor.android.db.model.user.User;
import com.zenvitor.android.model.account.AppInstance;
import com.zenvitor.android.model.account.AuthInfo;
import com.zenvitor.android.model.account.TrackingInfo;
import com.zenvitor.android.model.account.ValidationInfo;
import com.zenvitor.android.model.user.UserInfo;

import d.a.c_2;

import f.a.a;

/**
 * Builds a new AuthAndUserRepositoryImpl on every get() and caches nothing, so any sharing has to
 * come from the caller's scope.
 */
public final class RepositoryFactory implements c_2<AuthAndUserRepositoryImpl> {
  private final a<UserDao> databaseProvider;

  /**
   * Carries the AuthInfo to AuthData transformer. For each field, the type, not the name, tells
   * which mapper it holds.
   */
  private final a<BiTransformer<AuthInfo, AuthData>> pageMapperProvider;

  private final a<BiTransformer<UserInfo, User>> remoteProvider;

  private final a<BiTransformer<AppInstance, AppInstanceData>> cacheProvider;

  private final a<BiTransformer<ValidationInfo, Validations>> clockProvider;

  private final a<BiTransformer<TrackingInfo, TrackingData>> fetcherProvider;

  /**
   * Stores the six sources without reading them. Each one is read only when get() runs.
   */
  public RepositoryFactory(
      a<UserDao> databaseProvider,
      a<BiTransformer<AuthInfo, AuthData>> pageMapperProvider,
      a<BiTransformer<UserInfo, User>> remoteProvider,
      a<BiTransformer<AppInstance, AppInstanceData>> cacheProvider,
      a<BiTransformer<ValidationInfo, Validations>> clockProvider,
      a<BiTransformer<TrackingInfo, TrackingData>> fetcherProvider) {
    this.databaseProvider = databaseProvider;
    this.pageMapperProvider = pageMapperProvider;
    this.remoteProvider = remoteProvider;
    this.cacheProvider = cacheProvider;
    this.clockProvider = clockProvider;
    this.fetcherProvider = fetcherProvider;
  }

  public static RepositoryFactory create(
      a<UserDao> databaseProvider,
      a<BiTransformer<AuthInfo, AuthData>> pageMapperProvider,
      a<BiTransformer<UserInfo, User>> remoteProvider,
      a<BiTransformer<AppInstance, AppInstanceData>> cacheProvider,
      a<BiTransformer<ValidationInfo, Validations>> clockProvider,
      a<BiTransformer<TrackingInfo, TrackingData>> fetcherProvider) {
    return new RepositoryFactory(
        databaseProvider,
        pageMapperProvider,
        remoteProvider,
        cacheProvider,
        clockProvider,
        fetcherProvider);
  }

  /**
   * Argument order must match the AuthAndUserRepositoryImpl constructor: the DAO, then the auth,
   * user, app instance, validation and tracking transformers.
   */
  public static AuthAndUserRepositoryImpl newInstance(
      UserDao database,
      BiTransformer<AuthInfo, AuthData> pageMapper,
      BiTransformer<UserInfo, User> remote,
      BiTransformer<AppInstance, AppInstanceData> cache,
      BiTransformer<ValidationInfo, Validations> clock,
      BiTransformer<TrackingInfo, TrackingData> fetcher) {
    return new AuthAndUserRepositoryImpl(database, pageMapper, remote, cache, clock, fetcher);
  }

  /**
   * Reads every source on each call and passes them on in the order newInstance expects.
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
