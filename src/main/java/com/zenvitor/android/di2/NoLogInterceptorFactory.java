/*
 * Supplies an OkHttp HttpLoggingInterceptor obtained from
 * NetworkModule.Companion.provideNoLogInterceptor. create hands out one shared factory. get()
 * forwards to the static provideClientBuilder.
 */
package com.zenvitor.android.di2;

import dagger.internal.Factory;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NoLogInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  /**
   * Each call goes to provideNoLogInterceptor again; the factory keeps no interceptor of its own.
   */
  @Override
  public HttpLoggingInterceptor get() {
    return provideClientBuilder();
  }

  /**
   * Stateless, so one shared instance suffices; the holder creates it on first use under JVM
   * class-initialisation locking.
   */
  public static NoLogInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Unlike most provide methods here, the result is returned without passing through Preconditions.checkNotNull.
   */
  public static HttpLoggingInterceptor provideClientBuilder() {
    return NetworkModule.Companion.provideNoLogInterceptor();
  }

  /**
   * Holds the one factory that create returns.
   */
  private static final class InstanceHolder {
    private static final NoLogInterceptorFactory INSTANCE = new NoLogInterceptorFactory();
  }
}
