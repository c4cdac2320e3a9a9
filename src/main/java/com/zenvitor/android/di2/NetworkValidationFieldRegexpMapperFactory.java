/*
 * Supplies the NetworkValidationFieldRegexp-to-ValidationFieldRegexp transformer without any
 * dependencies. getInstance hands out one shared factory. Each get() calls provideQuerySink, which
 * asks Mappers.Companion.createValidationFieldRegexpMapper again.
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.mapping.Transformer;
import com.zenvitor.android.model.app.ValidationFieldRegexp;
import com.zenvitor.android.network.dto.NetworkValidationFieldRegexp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the regexp transformer that NetworkValidationFieldMapperFactory takes as its third argument.
 */
public final class NetworkValidationFieldRegexpMapperFactory implements Factory<Transformer<NetworkValidationFieldRegexp, ValidationFieldRegexp>> {
  /**
   * Nothing is stored on the factory, so each get() returns whatever Mappers yields at that
   * moment.
   */
  @Override
  public Transformer<NetworkValidationFieldRegexp, ValidationFieldRegexp> get() {
    return provideQuerySink();
  }

  /**
   * Always returns the same instance, so callers need not create or keep their own.
   */
  public static NetworkValidationFieldRegexpMapperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static Transformer<NetworkValidationFieldRegexp, ValidationFieldRegexp> provideQuerySink() {
    // A null transformer from Mappers throws NullPointerException here.
    return Preconditions.checkNotNull(Mappers.Companion.createValidationFieldRegexpMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Loaded only when getInstance first touches it, and INSTANCE is then built under JVM
   * class-initialisation locking.
   */
  private static final class InstanceHolder {
    private static final NetworkValidationFieldRegexpMapperFactory INSTANCE = new NetworkValidationFieldRegexpMapperFactory();
  }
}
