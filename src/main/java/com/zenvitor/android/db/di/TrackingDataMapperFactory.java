/*
 * Supplies a BiTransformer from the model TrackingData to the db.entity.app TrackingData. create()
 * returns the one shared factory, and each get() calls provide(), which builds the mapper through
 * Mappers.Companion.createOrderSettingsMapper().
 */
package com.zenvitor.android.db.di;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.model.app.TrackingData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingDataMapperFactory implements Factory<BiTransformer<TrackingData, com.zenvitor.android.db.entity.app.TrackingData>> {
  private static final class SingletonHolder {
    private static final TrackingDataMapperFactory INSTANCE = new TrackingDataMapperFactory();
  }

  public static TrackingDataMapperFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static BiTransformer<TrackingData, com.zenvitor.android.db.entity.app.TrackingData> provide() {
    // checkNotNull throws NullPointerException with this message if the Mappers call returns null.
    return Preconditions.checkNotNull(Mappers.Companion.createOrderSettingsMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BiTransformer<TrackingData, com.zenvitor.android.db.entity.app.TrackingData> get() {
    return provide();
  }
}
