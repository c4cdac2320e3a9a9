/*
 * Supplies the transformer for a whole NetworkValidations object. The constructor keeps a login
 * provider and a registration provider. get() resolves both and passes the results to the static
 * provideMergeStore, which hands them to Mappers.Companion.createValidationsFormMapper and
 * null-checks what comes back. Nothing is cached, so every get() repeats the path.
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.mapping.Transformer;
import com.zenvitor.android.model.app.Validations;
import com.zenvitor.android.model.app.ValidationsLogin;
import com.zenvitor.android.model.app.ValidationsRegistration;
import com.zenvitor.android.network.dto.NetworkValidations;
import com.zenvitor.android.network.dto.NetworkValidationsLogin;
import com.zenvitor.android.network.dto.NetworkValidationsRegistration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Combines the login and registration transformers into one for the whole Validations object.
 * SettingsResponseMapperFactory then wraps that inside the SettingsResponse transformer.
 */
public final class NetworkValidationsMapperFactory implements Factory<Transformer<NetworkValidations, Validations>> {
  /**
   * Its type is what NetworkValidationsLoginMapperFactory supplies, and it is always passed first.
   */
  private final Provider<Transformer<NetworkValidationsLogin, ValidationsLogin>> validationsLoginProvider;

  /**
   * Its type is what NetworkValidationsRegistrationMapperFactory supplies, and it is passed
   * second. Its generic types differ from the login provider's, so swapping the two does not
   * compile.
   */
  private final Provider<Transformer<NetworkValidationsRegistration, ValidationsRegistration>> validationsRegistrationProvider;

  /**
   * Only stores the two providers; neither is called until get().
   */
  public NetworkValidationsMapperFactory(
      Provider<Transformer<NetworkValidationsLogin, ValidationsLogin>> validationsLoginProvider,
      Provider<Transformer<NetworkValidationsRegistration, ValidationsRegistration>> validationsRegistrationProvider) {
    this.validationsLoginProvider = validationsLoginProvider;
    this.validationsRegistrationProvider = validationsRegistrationProvider;
  }

  @Override
  public Transformer<NetworkValidations, Validations> get() {
    // Login comes first and registration second, matching createValidationsFormMapper. Both providers are
    // asked again on every get().
    return provideMergeStore(validationsLoginProvider.get(), validationsRegistrationProvider.get());
  }

  /**
   * Static form of the constructor, keeping the same order: login, then registration.
   */
  public static NetworkValidationsMapperFactory create(
      Provider<Transformer<NetworkValidationsLogin, ValidationsLogin>> validationsLoginProvider,
      Provider<Transformer<NetworkValidationsRegistration, ValidationsRegistration>> validationsRegistrationProvider) {
    return new NetworkValidationsMapperFactory(validationsLoginProvider, validationsRegistrationProvider);
  }

  public static Transformer<NetworkValidations, Validations> provideMergeStore(
      Transformer<NetworkValidationsLogin, ValidationsLogin> validationsLogin,
      Transformer<NetworkValidationsRegistration, ValidationsRegistration> validationsRegistration) {
    // Chain example: SettingsResponse needs Validations, which needs login and registration. Each
    // of those needs ValidationField, which needs the three rule transformers.
    return Preconditions.checkNotNull(Mappers.Companion.createValidationsFormMapper(validationsLogin, validationsRegistration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
