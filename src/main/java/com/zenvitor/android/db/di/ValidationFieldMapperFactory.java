/*
 * Builds the ValidationField mapper for Dagger out of three child mappers: one for RequiredRule,
 * one for ValidationFieldLength and one for ValidationFieldRegexp. get() resolves all three
 * providers and passes their mappers to provideInstance(), which combines them through
 * Mappers.Companion.createValidationFieldMapper(). Unlike the single-mapper factories, this one is
 * built per create() call and holds its providers as state.
 */
package com.zenvitor.android.db.di;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.db.entity.ValidationFieldRequired;
import com.zenvitor.android.model.app.RequiredRule;
import com.zenvitor.android.model.app.ValidationField;
import com.zenvitor.android.model.app.ValidationFieldLength;
import com.zenvitor.android.model.app.ValidationFieldRegexp;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ValidationFieldMapperFactory implements Factory<BiTransformer<ValidationField, com.zenvitor.android.db.entity.app.ValidationField>> {
  /**
   * Source of the RequiredRule to ValidationFieldRequired mapper; its type matches what
   * ValidationFieldRequiredMapperFactory supplies.
   */
  private final Provider<BiTransformer<RequiredRule, ValidationFieldRequired>> firstProvider;

  /**
   * Source of the ValidationFieldLength mapper, the type ValidationFieldLengthMapperFactory
   * supplies.
   */
  private final Provider<BiTransformer<ValidationFieldLength, com.zenvitor.android.db.entity.app.ValidationFieldLength>> secondProvider;

  /**
   * Source of the ValidationFieldRegexp mapper, the type ValidationFieldRegexpMapperFactory
   * supplies.
   */
  private final Provider<BiTransformer<ValidationFieldRegexp, com.zenvitor.android.db.entity.app.ValidationFieldRegexp>> thirdProvider;

  public ValidationFieldMapperFactory(
      Provider<BiTransformer<RequiredRule, ValidationFieldRequired>> firstProvider,
      Provider<BiTransformer<ValidationFieldLength, com.zenvitor.android.db.entity.app.ValidationFieldLength>> secondProvider,
      Provider<BiTransformer<ValidationFieldRegexp, com.zenvitor.android.db.entity.app.ValidationFieldRegexp>> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ValidationFieldMapperFactory create(
      Provider<BiTransformer<RequiredRule, ValidationFieldRequired>> firstProvider,
      Provider<BiTransformer<ValidationFieldLength, com.zenvitor.android.db.entity.app.ValidationFieldLength>> secondProvider,
      Provider<BiTransformer<ValidationFieldRegexp, com.zenvitor.android.db.entity.app.ValidationFieldRegexp>> thirdProvider) {
    return new ValidationFieldMapperFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Takes ready-built child mappers, so a caller can assemble the mapper without any Provider; the
   * argument order must match the order createValidationFieldMapper expects. A null result throws
   * NullPointerException with this message.
   */
  public static BiTransformer<ValidationField, com.zenvitor.android.db.entity.app.ValidationField> provideInstance(
      BiTransformer<RequiredRule, ValidationFieldRequired> firstProvider,
      BiTransformer<ValidationFieldLength, com.zenvitor.android.db.entity.app.ValidationFieldLength> secondProvider,
      BiTransformer<ValidationFieldRegexp, com.zenvitor.android.db.entity.app.ValidationFieldRegexp> thirdProvider) {
    return Preconditions.checkNotNull(Mappers.Companion.createValidationFieldMapper(firstProvider, secondProvider, thirdProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BiTransformer<ValidationField, com.zenvitor.android.db.entity.app.ValidationField> get() {
    // The providers are resolved left to right, first, second, then third, on every get(), so each
    // call yields a newly composed mapper.
    return provideInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
