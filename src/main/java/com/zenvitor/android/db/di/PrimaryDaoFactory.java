/*
 * Hands Dagger a ValidationDao from the AppDataBase. get() resolves the database through
 * databaseProvider, and provideInstance() obtains the DAO from
 * DatabaseModule.Companion.provideTradingDao.
 */
package com.zenvitor.android.db.di;

import com.zenvitor.android.db.AppDataBase;
import com.zenvitor.android.db.dao.ValidationDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PrimaryDaoFactory implements Factory<ValidationDao> {
  private final Provider<AppDataBase> databaseProvider;

  public PrimaryDaoFactory(Provider<AppDataBase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static PrimaryDaoFactory create(Provider<AppDataBase> databaseProvider) {
    return new PrimaryDaoFactory(databaseProvider);
  }

  /**
   * Usable without a Provider when the database is already at hand; a null result throws
   * NullPointerException with this message.
   */
  public static ValidationDao provideInstance(AppDataBase database) {
    return Preconditions.checkNotNull(DatabaseModule.Companion.provideTradingDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ValidationDao get() {
    return provideInstance(databaseProvider.get());
  }
}
