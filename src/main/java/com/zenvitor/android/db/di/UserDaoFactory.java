/*
 * Hands Dagger a UserDao from the AppDataBase. get() resolves the database through
 * databaseProvider, then provideInstance() asks DatabaseModule.Companion.provideUserDao for the
 * DAO.
 */
package com.zenvitor.android.db.di;

import com.zenvitor.android.db.AppDataBase;
import com.zenvitor.android.db.dao.UserDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserDaoFactory implements Factory<UserDao> {
  private final Provider<AppDataBase> databaseProvider;

  public UserDaoFactory(Provider<AppDataBase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static UserDaoFactory create(Provider<AppDataBase> databaseProvider) {
    return new UserDaoFactory(databaseProvider);
  }

  public static UserDao provideInstance(AppDataBase database) {
    return Preconditions.checkNotNull(DatabaseModule.Companion.provideUserDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserDao get() {
    // The database is fetched anew on each call, and a null DAO ends in NullPointerException
    // inside provideInstance().
    return provideInstance(databaseProvider.get());
  }
}
