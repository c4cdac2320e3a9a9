/*
 * Dagger factory that turns a RetrofitClient into GeneralApiEndpoints through
 * EndpointsModule.provideGeneralApiEndpoints. get() fetches the client and delegates to the static
 * provideClientService, which holds the module call and its null check.
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.api.RetrofitClient;
import com.zenvitor.android.api.endpoints.GeneralApiEndpoints;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Stateless apart from its provider; each get() asks for a client again and reruns the module
 * method.
 */
public final class GeneralApiEndpointsFactory implements Factory<GeneralApiEndpoints> {
  private final Provider<RetrofitClient> provider;

  public GeneralApiEndpointsFactory(Provider<RetrofitClient> provider) {
    this.provider = provider;
  }

  public static GeneralApiEndpointsFactory create(Provider<RetrofitClient> provider) {
    return new GeneralApiEndpointsFactory(provider);
  }

  /**
   * Callable without a factory instance, with the client supplied directly instead of from the
   * provider.
   */
  public static GeneralApiEndpoints provideClientService(RetrofitClient instance) {
    // Only the returned endpoints are checked, and the client is passed on without a null check. A
    // null result throws NullPointerException before it reaches any caller.
    return Preconditions.checkNotNull(EndpointsModule.Companion.provideGeneralApiEndpoints(instance), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GeneralApiEndpoints get() {
    return provideClientService(provider.get());
  }
}
