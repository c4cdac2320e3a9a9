/*
 * Supplies a BiTransformer from the model AppInstanceData to the entity AppInstanceData in
 * db.entity.app. create() returns one shared factory, and each get() calls provide(), which builds
 * the mapper with Mappers.Companion.createAccountMapper().
 */
package com.zenvitor.android.db.di;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.model.app.AppInstanceData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppInstanceDataMapperFactory implements Factory<BiTransformer<AppInstanceData, com.zenvitor.android.db.entity.app.AppInstanceData>> {
  /**
   * Holder class initialisation builds INSTANCE once, on the first create() call.
   */
  private static final class SingletonHolder {
    private static final AppInstanceDataMapperFactory INSTANCE = new AppInstanceDataMapperFactory();
  }

  public static AppInstanceDataMapperFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static BiTransformer<AppInstanceData, com.zenvitor.android.db.entity.app.AppInstanceData> provide() {
    // A null from the Mappers call becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(Mappers.Companion.createAccountMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BiTransformer<AppInstanceData, com.zenvitor.android.db.entity.app.AppInstanceData> get() {
    return provide();
  }
}
