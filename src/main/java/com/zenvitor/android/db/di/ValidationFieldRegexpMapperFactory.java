/*
 * Supplies the BiTransformer from the model ValidationFieldRegexp to the db.entity.app
 * ValidationFieldRegexp. Its output type matches the third provider that
 * ValidationFieldMapperFactory takes. create() returns one shared factory, and get() calls
 * provide(), which builds the mapper with Mappers.Companion.createFieldRegexpMapper().
 */
package com.zenvitor.android.db.di;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.model.app.ValidationFieldRegexp;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ValidationFieldRegexpMapperFactory implements Factory<BiTransformer<ValidationFieldRegexp, com.zenvitor.android.db.entity.app.ValidationFieldRegexp>> {
  private static final class SingletonHolder {
    /**
     * Built once, when the holder class is first loaded by create().
     */
    private static final ValidationFieldRegexpMapperFactory INSTANCE = new ValidationFieldRegexpMapperFactory();
  }

  public static ValidationFieldRegexpMapperFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static BiTransformer<ValidationFieldRegexp, com.zenvitor.android.db.entity.app.ValidationFieldRegexp> provide() {
    // checkNotNull throws NullPointerException with this message if the Mappers call returns null.
    return Preconditions.checkNotNull(Mappers.Companion.createFieldRegexpMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BiTransformer<ValidationFieldRegexp, com.zenvitor.android.db.entity.app.ValidationFieldRegexp> get() {
    return provide();
  }
}
