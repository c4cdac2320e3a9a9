/*
 * Hands Dagger a TrackingDao from the AppDataBase. get() asks databaseProvider for the database,
 * then provideInstance() passes it to DatabaseModule.Companion.provideTrackingDao.
 */
package com.zenvitor.android.db.di;

import com.zenvitor.android.db.AppDataBase;
import com.zenvitor.android.db.dao.TrackingDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrackingDaoFactory implements Factory<TrackingDao> {
  private final Provider<AppDataBase> databaseProvider;

  public TrackingDaoFactory(Provider<AppDataBase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static TrackingDaoFactory create(Provider<AppDataBase> databaseProvider) {
    return new TrackingDaoFactory(databaseProvider);
  }

  /**
   * Static path for a caller that already holds the database; a null DAO raises
   * NullPointerException instead of being returned.
   */
  public static TrackingDao provideInstance(AppDataBase database) {
    return Preconditions.checkNotNull(DatabaseModule.Companion.provideTrackingDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TrackingDao get() {
    return provideInstance(databaseProvider.get());
  }
}
