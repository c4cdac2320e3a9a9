/*
 * Builds the AppDataBase for Dagger. get() pulls a Context from contextProvider and hands it to
 * provideInstance(), which asks DatabaseModule.Companion.provideDatabase for the database.
 */
package com.zenvitor.android.db.di;

import android.content.Context;
import com.zenvitor.android.db.AppDataBase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppDatabaseFactory implements Factory<AppDataBase> {
  private final Provider<Context> contextProvider;

  public AppDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AppDatabaseFactory create(Provider<Context> contextProvider) {
    return new AppDatabaseFactory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context; a null database raises
   * NullPointerException rather than being returned.
   */
  public static AppDataBase provideInstance(Context context) {
    return Preconditions.checkNotNull(DatabaseModule.Companion.provideDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppDataBase get() {
    // Each get() fetches a Context and calls provideDatabase again, and this class keeps no copy
    // of the result.
    return provideInstance(contextProvider.get());
  }
}
