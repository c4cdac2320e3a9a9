/*
 * Supplies the mapper from the app-model ValidationsLogin to the database entity of the same name;
 * only the package tells the two apart here. get() resolves one ValidationField mapper, and
 * provideInstance gives it to Mappers.Companion.createLoginValidationMapper. AppComponent hands it
 * the same dbValidationFieldMapper provider that the registration factory receives.
 */
package com.zenvitor.android.db.di;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.model.app.ValidationField;
import com.zenvitor.android.model.app.ValidationsLogin;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the ValidationsLogin mapper on top of the ValidationField mapper. ValidationsMapperFactory
 * uses the result as its first input.
 */
public final class ValidationsLoginMapperFactory implements Factory<BiTransformer<ValidationsLogin, com.zenvitor.android.db.entity.app.ValidationsLogin>> {
  /**
   * Held unresolved, so the first call on it happens in get().
   */
  private final Provider<BiTransformer<ValidationField, com.zenvitor.android.db.entity.app.ValidationField>> providerField;

  public ValidationsLoginMapperFactory(
      Provider<BiTransformer<ValidationField, com.zenvitor.android.db.entity.app.ValidationField>> providerField) {
    this.providerField = providerField;
  }

  /**
   * Static form of the constructor, used by AppComponent. The provider is not checked for null.
   */
  public static ValidationsLoginMapperFactory create(
      Provider<BiTransformer<ValidationField, com.zenvitor.android.db.entity.app.ValidationField>> providerField) {
    return new ValidationsLoginMapperFactory(providerField);
  }

  /**
   * Static form for callers that already hold a ValidationField mapper. The returned mapper is
   * passed through Preconditions.checkNotNull before it is handed back.
   */
  public static BiTransformer<ValidationsLogin, com.zenvitor.android.db.entity.app.ValidationsLogin> provideInstance(
      BiTransformer<ValidationField, com.zenvitor.android.db.entity.app.ValidationField> providerField) {
    // Only the returned mapper is null-checked. The field mapper reaches
    // createLoginValidationMapper exactly as passed.
    return Preconditions.checkNotNull(Mappers.Companion.createLoginValidationMapper(providerField), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BiTransformer<ValidationsLogin, com.zenvitor.android.db.entity.app.ValidationsLogin> get() {
    // The field mapper provider is resolved on every call, so sharing depends on that provider's
    // scope.
    return provideInstance(providerField.get());
  }
}
