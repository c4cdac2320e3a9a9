/*
 * Supplies the mapper from the app Validations model to the database Validations entity. get()
 * resolves the login mapper from the first provider and the registration mapper from the second.
 * provideInstance then hands both to Mappers.Companion.createCredentialsValidationMapper and
 * rejects a null result. In AppComponent the two providers are ValidationsLoginMapperFactory and
 * ValidationsRegistrationMapperFactory, both built over one dbValidationFieldMapper, and the
 * result goes to RepositoryFactory for the auth and user repository.
 */
package com.zenvitor.android.db.di;

import com.zenvitor.android.mapping.BiTransformer;
import com.zenvitor.android.model.app.Validations;
import com.zenvitor.android.model.app.ValidationsLogin;
import com.zenvitor.android.model.app.ValidationsRegistration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the top-level Validations mapper from the login and registration mappers. Each of those
 * in turn wraps the ValidationField mapper.
 */
public final class ValidationsMapperFactory implements Factory<BiTransformer<Validations, com.zenvitor.android.db.entity.app.Validations>> {
  /**
   * Login mapper provider. It is resolved first in get() because Java evaluates arguments left to
   * right.
   */
  private final Provider<BiTransformer<ValidationsLogin, com.zenvitor.android.db.entity.app.ValidationsLogin>> firstProvider;

  /**
   * Registration mapper provider, resolved second.
   */
  private final Provider<BiTransformer<ValidationsRegistration, com.zenvitor.android.db.entity.app.ValidationsRegistration>> secondProvider;

  public ValidationsMapperFactory(
      Provider<BiTransformer<ValidationsLogin, com.zenvitor.android.db.entity.app.ValidationsLogin>> firstProvider,
      Provider<BiTransformer<ValidationsRegistration, com.zenvitor.android.db.entity.app.ValidationsRegistration>> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  /**
   * Static constructor form used by AppComponent. Neither provider is checked.
   */
  public static ValidationsMapperFactory create(
      Provider<BiTransformer<ValidationsLogin, com.zenvitor.android.db.entity.app.ValidationsLogin>> firstProvider,
      Provider<BiTransformer<ValidationsRegistration, com.zenvitor.android.db.entity.app.ValidationsRegistration>> secondProvider) {
    return new ValidationsMapperFactory(firstProvider, secondProvider);
  }

  /**
   * The login mapper goes first and the registration mapper second, matching
   * provideValidationsMapper. Their distinct generic types stop an accidental swap from compiling.
   */
  public static BiTransformer<Validations, com.zenvitor.android.db.entity.app.Validations> provideInstance(
      BiTransformer<ValidationsLogin, com.zenvitor.android.db.entity.app.ValidationsLogin> firstProvider,
      BiTransformer<ValidationsRegistration, com.zenvitor.android.db.entity.app.ValidationsRegistration> secondProvider) {
    // A null from createCredentialsValidationMapper becomes a NullPointerException with this
    // message. The two input mappers are passed on unchecked.
    return Preconditions.checkNotNull(Mappers.Companion.createCredentialsValidationMapper(firstProvider, secondProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BiTransformer<Validations, com.zenvitor.android.db.entity.app.Validations> get() {
    // Both providers are resolved on each call, which also rebuilds their ValidationField chains
    // unless they are scoped higher up.
    return provideInstance(firstProvider.get(), secondProvider.get());
  }
}
