/*
 * Supplies the NetworkRequiredRule-to-RequiredRule transformer without any dependencies.
 * getInstance hands out one shared factory. Each get() calls provideEventStore, which asks
 * Mappers.Companion.createValidationFieldRequiredMapper again.
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.mapping.Transformer;
import com.zenvitor.android.model.app.RequiredRule;
import com.zenvitor.android.remote.dto.settings.NetworkRequiredRule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the required-rule transformer that NetworkValidationFieldMapperFactory takes as its first argument.
 */
public final class RequiredRuleMapperFactory implements Factory<Transformer<NetworkRequiredRule, RequiredRule>> {
  /**
   * Nothing is stored on the factory, so each get() returns whatever Mappers yields at that
   * moment.
   */
  @Override
  public Transformer<NetworkRequiredRule, RequiredRule> get() {
    return provideEventStore();
  }

  /**
   * Always returns the same instance, so callers need not create or keep their own.
   */
  public static RequiredRuleMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static Transformer<NetworkRequiredRule, RequiredRule> provideEventStore() {
    // A null transformer from Mappers throws NullPointerException here.
    return Preconditions.checkNotNull(Mappers.Companion.createValidationFieldRequiredMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Loaded only when getInstance first touches it, and INSTANCE is then built under JVM
   * class-initialisation locking.
   */
  private static final class InstanceHolder {
    private static final RequiredRuleMapperFactory INSTANCE = new RequiredRuleMapperFactory();
  }
}
