/*
 * Supplies the NetworkValidationFieldLength-to-ValidationFieldLength transformer without any
 * dependencies. getInstance hands out one shared factory. Each get() calls provideQueueStore,
 * which asks Mappers.Companion.createValidationFieldLengthMapper again.
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.mapping.Transformer;
import com.zenvitor.android.model.app.ValidationFieldLength;
import com.zenvitor.android.network.dto.NetworkValidationFieldLength;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the length transformer that NetworkValidationFieldMapperFactory takes as its second argument.
 */
public final class NetworkValidationFieldLengthMapperFactory implements Factory<Transformer<NetworkValidationFieldLength, ValidationFieldLength>> {
  /**
   * Nothing is stored on the factory, so each get() returns whatever Mappers yields at that
   * moment.
   */
  @Override
  public Transformer<NetworkValidationFieldLength, ValidationFieldLength> get() {
    return provideQueueStore();
  }

  /**
   * Always returns the same instance, so callers need not create or keep their own.
   */
  public static NetworkValidationFieldLengthMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static Transformer<NetworkValidationFieldLength, ValidationFieldLength> provideQueueStore() {
    // A null transformer from Mappers throws NullPointerException here.
    return Preconditions.checkNotNull(Mappers.Companion.createValidationFieldLengthMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Loaded only when getInstance first touches it, and INSTANCE is then built under JVM
   * class-initialisation locking.
   */
  private static final class InstanceHolder {
    private static final NetworkValidationFieldLengthMapperFactory INSTANCE = new NetworkValidationFieldLengthMapperFactory();
  }
}
