/*
 * Supplies the BiTransformer from the model ValidationFieldLength to the db.entity.app
 * ValidationFieldLength. Its output type matches the second provider that
 * ValidationFieldMapperFactory takes. create() returns one shared factory, and get() calls
 * provide(), which builds the mapper through Mappers.Companion.createFieldLengthMapper().
 */
package com.zenvitor.android.db.di;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.model.app.ValidationFieldLength;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ValidationFieldLengthMapperFactory implements Factory<BiTransformer<ValidationFieldLength, com.zenvitor.android.db.entity.app.ValidationFieldLength>> {
  private static final class SingletonHolder {
    /**
     * Holder class initialisation builds INSTANCE once, at the first create() call.
     */
    private static final ValidationFieldLengthMapperFactory INSTANCE = new ValidationFieldLengthMapperFactory();
  }

  public static ValidationFieldLengthMapperFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static BiTransformer<ValidationFieldLength, com.zenvitor.android.db.entity.app.ValidationFieldLength> provide() {
    // A null mapper becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(Mappers.Companion.createFieldLengthMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BiTransformer<ValidationFieldLength, com.zenvitor.android.db.entity.app.ValidationFieldLength> get() {
    return provide();
  }
}
