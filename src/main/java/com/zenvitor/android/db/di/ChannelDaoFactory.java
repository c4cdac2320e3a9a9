/*
 * Hands Dagger a ChannelDao taken from the AppDataBase. get() resolves the database through
 * databaseProvider, then provideInstance() asks DatabaseModule.Companion.provideBrokerDao for the
 * DAO.
 */
package com.zenvitor.android.db.di;

import com.zenvitor.android.db.AppDataBase;
import com.zenvitor.android.db.dao.ChannelDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChannelDaoFactory implements Factory<ChannelDao> {
  private final Provider<AppDataBase> databaseProvider;

  public ChannelDaoFactory(Provider<AppDataBase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static ChannelDaoFactory create(Provider<AppDataBase> databaseProvider) {
    return new ChannelDaoFactory(databaseProvider);
  }

  /**
   * Static path for callers that already hold the database; a null DAO raises
   * NullPointerException.
   */
  public static ChannelDao provideInstance(AppDataBase database) {
    return Preconditions.checkNotNull(DatabaseModule.Companion.provideBrokerDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChannelDao get() {
    // The database is requested from the provider on every get(); whether it is the same instance
    // depends on how that provider is bound.
    return provideInstance(databaseProvider.get());
  }
}
