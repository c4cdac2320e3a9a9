/*
 * Supplies the NetworkAppInstanceData-to-AppInstanceData mapper from Mappers.Companion and throws
 * NullPointerException if that returns null. The factory keeps no state, so one shared instance
 * serves all callers.
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.model.app.AppInstanceData;
import com.zenvitor.android.mapping.Transformer;
import com.zenvitor.android.network.dto.NetworkAppInstanceData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppInstanceDataMapperFactory implements Factory<Transformer<NetworkAppInstanceData, AppInstanceData>> {
  @Override
  public Transformer<NetworkAppInstanceData, AppInstanceData> get() {
    return provideStore();
  }

  public static AppInstanceDataMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Transformer<NetworkAppInstanceData, AppInstanceData> provideStore() {
    return Preconditions.checkNotNull(Mappers.Companion.createAppInstanceDataMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Holder idiom: the JVM builds INSTANCE once, lazily and thread-safely, the first time create()
   * loads this class.
   */
  private static final class InstanceHolder {
    private static final AppInstanceDataMapperFactory INSTANCE = new AppInstanceDataMapperFactory();
  }
}
