package com.zenvitor.android.di2;

import com.zenvitor.android.api.RetrofitClient;
import com.zenvitor.android.api.endpoints.AuthApiEndpoints;

/**
 * Each get() fetches a client from the provider and reruns the module method; this class caches
 * nothing.
 */
public final class AuthApiServiceFactory implements d.a.c_2<AuthApiEndpoints> {
  private final f.a.a<RetrofitClient> provider;

  public AuthApiServiceFactory(f.a.a<RetrofitClient> provider) {
    this.provider = provider;
  }

  public static AuthApiServiceFactory create(f.a.a<RetrofitClient> provider) {
    return new AuthApiServiceFactory(provider);
  }

  /**
   * Callable without a factory instance, with the client supplied directly instead of from the
   * provider.
   */
  public static AuthApiEndpoints provideService(RetrofitClient instance) {
    return d.a.f_2.d(EndpointsModule.Companion.provideAuthApi(instance));
  }

  @Override
  public AuthApiEndpoints get() {
    return provideService(provider.get());
  }
}
