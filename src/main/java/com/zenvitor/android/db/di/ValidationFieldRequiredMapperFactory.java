/*
 * Supplies the BiTransformer from RequiredRule to ValidationFieldRequired, the type
 * ValidationFieldMapperFactory takes as its first provider. create() returns one shared factory,
 * and get() calls provide(), which builds the mapper through
 * Mappers.Companion.createFieldRequiredMapper().
 */
package com.zenvitor.android.db.di;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.db.entity.ValidationFieldRequired;
import com.zenvitor.android.model.app.RequiredRule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ValidationFieldRequiredMapperFactory implements Factory<BiTransformer<RequiredRule, ValidationFieldRequired>> {
  private static final class SingletonHolder {
    /**
     * JVM class initialisation builds INSTANCE once, on the first create() call.
     */
    private static final ValidationFieldRequiredMapperFactory INSTANCE = new ValidationFieldRequiredMapperFactory();
  }

  public static ValidationFieldRequiredMapperFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static BiTransformer<RequiredRule, ValidationFieldRequired> provide() {
    // A null mapper becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(Mappers.Companion.createFieldRequiredMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BiTransformer<RequiredRule, ValidationFieldRequired> get() {
    return provide();
  }
}
