/*
 * Supplies a BiTransformer from the model AuthData to the db.entity.app AuthData. create() gives
 * the one shared factory, and get() and provide() both obtain the mapper from
 * Mappers.Companion.createValidationCodeMapper().
 */
package com.zenvitor.android.db.di;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.model.app.AuthData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthDataMapperFactory implements Factory<BiTransformer<AuthData, com.zenvitor.android.db.entity.app.AuthData>> {
  private static final class SingletonHolder {
    private static final AuthDataMapperFactory INSTANCE = new AuthDataMapperFactory();
  }

  public static AuthDataMapperFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static BiTransformer<AuthData, com.zenvitor.android.db.entity.app.AuthData> provide() {
    // If the Mappers call returns null, checkNotNull throws NullPointerException with this message
    // instead.
    return Preconditions.checkNotNull(Mappers.Companion.createValidationCodeMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BiTransformer<AuthData, com.zenvitor.android.db.entity.app.AuthData> get() {
    return provide();
  }
}
