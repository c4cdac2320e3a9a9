/*
 * Supplies the transformer for a single NetworkValidationField. The constructor stores three
 * rule-transformer providers. get() resolves them and passes their values to the static
 * provideChainStore, which calls Mappers.Companion.createValidationFieldsMapper and null-checks
 * the result. The factory keeps no other state, so each get() builds the chain again from whatever
 * the providers return.
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.mapping.Transformer;
import com.zenvitor.android.model.app.RequiredRule;
import com.zenvitor.android.model.app.ValidationField;
import com.zenvitor.android.model.app.ValidationFieldLength;
import com.zenvitor.android.model.app.ValidationFieldRegexp;
import com.zenvitor.android.remote.dto.settings.NetworkRequiredRule;
import com.zenvitor.android.network.dto.NetworkValidationField;
import com.zenvitor.android.network.dto.NetworkValidationFieldLength;
import com.zenvitor.android.network.dto.NetworkValidationFieldRegexp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the per-field validation transformer out of three rule transformers: required rule,
 * length and regexp. These are the types supplied by RequiredRuleMapperFactory, NetworkValidationFieldLengthMapperFactory and
 * NetworkValidationFieldRegexpMapperFactory.
 */
public final class NetworkValidationFieldMapperFactory implements Factory<Transformer<NetworkValidationField, ValidationField>> {
  /**
   * Provider for the required-rule transformer, the type RequiredRuleMapperFactory supplies. get()
   * reads it first.
   */
  private final Provider<Transformer<NetworkRequiredRule, RequiredRule>> firstProvider;

  /**
   * Provider for the length transformer, the type NetworkValidationFieldLengthMapperFactory
   * supplies. get() reads it second.
   */
  private final Provider<Transformer<NetworkValidationFieldLength, ValidationFieldLength>> secondProvider;

  /**
   * Provider for the regexp transformer, the type NetworkValidationFieldRegexpMapperFactory
   * supplies. get() reads it third.
   */
  private final Provider<Transformer<NetworkValidationFieldRegexp, ValidationFieldRegexp>> thirdProvider;

  /**
   * Stores the providers only. A null provider is not caught here; it fails with
   * NullPointerException once get() calls it.
   */
  public NetworkValidationFieldMapperFactory(Provider<Transformer<NetworkRequiredRule, RequiredRule>> firstProvider,
      Provider<Transformer<NetworkValidationFieldLength, ValidationFieldLength>> secondProvider,
      Provider<Transformer<NetworkValidationFieldRegexp, ValidationFieldRegexp>> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public Transformer<NetworkValidationField, ValidationField> get() {
    // The arguments are positional and must follow createValidationFieldsMapper: required rule, then
    // length, then regexp. Each has distinct generic types, so a swap fails to compile.
    return provideChainStore(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same argument order. Every call makes a new
   * factory.
   */
  public static NetworkValidationFieldMapperFactory create(
      Provider<Transformer<NetworkRequiredRule, RequiredRule>> firstProvider,
      Provider<Transformer<NetworkValidationFieldLength, ValidationFieldLength>> secondProvider,
      Provider<Transformer<NetworkValidationFieldRegexp, ValidationFieldRegexp>> thirdProvider) {
    return new NetworkValidationFieldMapperFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static Transformer<NetworkValidationField, ValidationField> provideChainStore(
      Transformer<NetworkRequiredRule, RequiredRule> first,
      Transformer<NetworkValidationFieldLength, ValidationFieldLength> second,
      Transformer<NetworkValidationFieldRegexp, ValidationFieldRegexp> third) {
    // The result feeds both NetworkValidationsLoginMapperFactory for login and NetworkValidationsRegistrationMapperFactory for
    // registration. A null result throws NullPointerException.
    return Preconditions.checkNotNull(Mappers.Companion.createValidationFieldsMapper(first, second, third), "Cannot return null from a non-@Nullable @Provides method");
  }
}
