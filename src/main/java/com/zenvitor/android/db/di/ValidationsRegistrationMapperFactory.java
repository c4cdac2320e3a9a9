/*
 * Supplies the mapper from the app-model ValidationsRegistration to the database entity of the
 * same name. get() resolves the ValidationField mapper, and provideInstance passes it to
 * Mappers.Companion.createRegistrationValidationMapper. In AppComponent it shares the
 * dbValidationFieldMapper provider with the login factory. ValidationsMapperFactory.get() calls
 * its get() right after the login one.
 */
package com.zenvitor.android.db.di;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.model.app.ValidationField;
import com.zenvitor.android.model.app.ValidationsRegistration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the ValidationsRegistration mapper from the ValidationField mapper.
 * ValidationsMapperFactory uses the result as its second input, alongside the login mapper.
 */
public final class ValidationsRegistrationMapperFactory implements Factory<BiTransformer<ValidationsRegistration, com.zenvitor.android.db.entity.app.ValidationsRegistration>> {
  /**
   * Kept unresolved until get(). Whether two calls yield the same field mapper is up to this
   * provider.
   */
  private final Provider<BiTransformer<ValidationField, com.zenvitor.android.db.entity.app.ValidationField>> providerField;

  public ValidationsRegistrationMapperFactory(
      Provider<BiTransformer<ValidationField, com.zenvitor.android.db.entity.app.ValidationField>> providerField) {
    this.providerField = providerField;
  }

  /**
   * Static constructor form. It stores the provider without a null check.
   */
  public static ValidationsRegistrationMapperFactory create(
      Provider<BiTransformer<ValidationField, com.zenvitor.android.db.entity.app.ValidationField>> providerField) {
    return new ValidationsRegistrationMapperFactory(providerField);
  }

  /**
   * Static form for callers that already hold the field mapper. The module result goes through
   * Preconditions.checkNotNull before it is returned.
   */
  public static BiTransformer<ValidationsRegistration, com.zenvitor.android.db.entity.app.ValidationsRegistration> provideInstance(
      BiTransformer<ValidationField, com.zenvitor.android.db.entity.app.ValidationField> providerField) {
    // A null field mapper is not rejected here; only the built mapper is checked.
    return Preconditions.checkNotNull(Mappers.Companion.createRegistrationValidationMapper(providerField), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BiTransformer<ValidationsRegistration, com.zenvitor.android.db.entity.app.ValidationsRegistration> get() {
    // The field mapper is fetched from its provider on each call. No registration mapper is cached
    // here.
    return provideInstance(providerField.get());
  }
}
