/*
 * Supplies the NetworkValidationsLogin-to-ValidationsLogin transformer. The constructor keeps one
 * provider of the per-field transformer. get() resolves it and passes the value to the static
 * provideImageStore, which wraps it through Mappers.Companion.createValidationsLoginMapper and
 * null-checks the result.
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.mapping.Transformer;
import com.zenvitor.android.model.app.ValidationField;
import com.zenvitor.android.model.app.ValidationsLogin;
import com.zenvitor.android.network.dto.NetworkValidationField;
import com.zenvitor.android.network.dto.NetworkValidationsLogin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the login validations transformer from the per-field transformer. NetworkValidationsRegistrationMapperFactory
 * builds the registration one from the same field type.
 */
public final class NetworkValidationsLoginMapperFactory implements Factory<Transformer<NetworkValidationsLogin, ValidationsLogin>> {
  /**
   * Its type is what NetworkValidationFieldMapperFactory supplies, and it is the only input this
   * factory needs.
   */
  private final Provider<Transformer<NetworkValidationField, ValidationField>> validationFieldProvider;

  /**
   * Only stores the provider; the field transformer is not requested until get().
   */
  public NetworkValidationsLoginMapperFactory(
      Provider<Transformer<NetworkValidationField, ValidationField>> validationFieldProvider) {
    this.validationFieldProvider = validationFieldProvider;
  }

  /**
   * Nothing is cached. Each call asks the provider again and calls Mappers again.
   */
  @Override
  public Transformer<NetworkValidationsLogin, ValidationsLogin> get() {
    return provideImageStore(validationFieldProvider.get());
  }

  /**
   * Equivalent to the constructor, and returns a new factory each time.
   */
  public static NetworkValidationsLoginMapperFactory create(
      Provider<Transformer<NetworkValidationField, ValidationField>> validationFieldProvider) {
    return new NetworkValidationsLoginMapperFactory(validationFieldProvider);
  }

  public static Transformer<NetworkValidationsLogin, ValidationsLogin> provideImageStore(
      Transformer<NetworkValidationField, ValidationField> field) {
    // NetworkValidationsMapperFactory takes this result as its first argument. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(Mappers.Companion.createValidationsLoginMapper(field), "Cannot return null from a non-@Nullable @Provides method");
  }
}
