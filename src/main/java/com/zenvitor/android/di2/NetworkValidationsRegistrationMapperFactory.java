/*
 * Supplies the NetworkValidationsRegistration-to-ValidationsRegistration transformer. The
 * constructor keeps one provider of the per-field transformer. get() resolves it and passes the
 * value to the static provideTransformStore, which wraps it through
 * Mappers.Companion.createValidationsRegistrationMapper and null-checks the result.
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.mapping.Transformer;
import com.zenvitor.android.model.app.ValidationField;
import com.zenvitor.android.model.app.ValidationsRegistration;
import com.zenvitor.android.network.dto.NetworkValidationField;
import com.zenvitor.android.network.dto.NetworkValidationsRegistration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the registration validations transformer from the same per-field transformer type that
 * NetworkValidationsLoginMapperFactory uses for login.
 */
public final class NetworkValidationsRegistrationMapperFactory implements Factory<Transformer<NetworkValidationsRegistration, ValidationsRegistration>> {
  /**
   * Its type is what NetworkValidationFieldMapperFactory supplies, and it is the only input this
   * factory needs.
   */
  private final Provider<Transformer<NetworkValidationField, ValidationField>> validationFieldProvider;

  /**
   * Only stores the provider; the field transformer is not requested until get().
   */
  public NetworkValidationsRegistrationMapperFactory(
      Provider<Transformer<NetworkValidationField, ValidationField>> validationFieldProvider) {
    this.validationFieldProvider = validationFieldProvider;
  }

  /**
   * Nothing is cached. Each call asks the provider again and calls Mappers again.
   */
  @Override
  public Transformer<NetworkValidationsRegistration, ValidationsRegistration> get() {
    return provideTransformStore(validationFieldProvider.get());
  }

  /**
   * Equivalent to the constructor, and returns a new factory each time.
   */
  public static NetworkValidationsRegistrationMapperFactory create(
      Provider<Transformer<NetworkValidationField, ValidationField>> validationFieldProvider) {
    return new NetworkValidationsRegistrationMapperFactory(validationFieldProvider);
  }

  public static Transformer<NetworkValidationsRegistration, ValidationsRegistration> provideTransformStore(
      Transformer<NetworkValidationField, ValidationField> field) {
    // NetworkValidationsMapperFactory takes this as its second argument. A null result from Mappers throws
    // NullPointerException here.
    return Preconditions.checkNotNull(Mappers.Companion.createValidationsRegistrationMapper(field), "Cannot return null from a non-@Nullable @Provides method");
  }
}
