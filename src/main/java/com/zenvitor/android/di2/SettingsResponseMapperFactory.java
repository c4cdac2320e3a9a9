/*
 * Supplies the NetworkSettingsResponse-to-SettingsResponse transformer, whose type matches a
 * parameter of NetworkRepositoryFactory. The constructor stores one provider for the Validations
 * transformer. get() resolves it and passes the value to the static provideResultStore, which
 * calls Mappers.Companion.createSettingsResponseMapper.
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.mapping.Transformer;
import com.zenvitor.android.model.app.SettingsResponse;
import com.zenvitor.android.model.app.Validations;
import com.zenvitor.android.remote.dto.settings.NetworkSettingsResponse;
import com.zenvitor.android.network.dto.NetworkValidations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Top of the settings mapping chain. The Validations transformer it needs has the type
 * NetworkValidationsMapperFactory provides, and that factory in turn needs the login and registration
 * transformers.
 */
public final class SettingsResponseMapperFactory implements Factory<Transformer<NetworkSettingsResponse, SettingsResponse>> {
  /**
   * The sole dependency. Its type is what NetworkValidationsMapperFactory supplies.
   */
  private final Provider<Transformer<NetworkValidations, Validations>> storeProvider;

  /**
   * Stores the provider without calling it.
   */
  public SettingsResponseMapperFactory(Provider<Transformer<NetworkValidations, Validations>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  /**
   * Asks the provider on every call, so the validations chain beneath it is resolved again each
   * time unless those providers cache.
   */
  @Override
  public Transformer<NetworkSettingsResponse, SettingsResponse> get() {
    return provideResultStore(storeProvider.get());
  }

  /**
   * Equivalent to the constructor, and returns a new factory per call.
   */
  public static SettingsResponseMapperFactory create(Provider<Transformer<NetworkValidations, Validations>> storeProvider) {
    return new SettingsResponseMapperFactory(storeProvider);
  }

  public static Transformer<NetworkSettingsResponse, SettingsResponse> provideResultStore(
      Transformer<NetworkValidations, Validations> store) {
    // checkNotNull throws NullPointerException if Mappers returns null, so a null
    // transformer never enters the graph.
    return Preconditions.checkNotNull(Mappers.Companion.createSettingsResponseMapper(store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
