package com.zenvitor.android.db.di;

import com.zenvitor.android.db.AppDataBase;
import com.zenvitor.android.db.dao.UserDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies UserDao from the injected database. Only the provider is stored, so no DAO is cached
 * here.
 */
public final class UserDaoFactory implements Factory<UserDao> {
  private final Provider<AppDataBase> databaseProvider;

  public UserDaoFactory(Provider<AppDataBase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static UserDaoFactory create(Provider<AppDataBase> databaseProvider) {
    return new UserDaoFactory(databaseProvider);
  }

  public static UserDao provideInstance(AppDataBase database) {
    return d.a.f_2.d(DatabaseModule.Companion.provideUserDao(database));
  }

  @Override
  public UserDao get() {
    // The database is fetched on every call. Whether it is the same instance depends on the
    // provider passed in.
    return provideInstance(databaseProvider.get());
  }
}
