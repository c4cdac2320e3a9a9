/*
 * Builds the AuthApiEndpoints service from a RetrofitClient that get() pulls from the injected
 * Provider at call time and then hands to EndpointsModule.Companion.
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.api.RetrofitClient;
import com.zenvitor.android.api.endpoints.AuthApiEndpoints;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthApiServiceFactory implements Factory<AuthApiEndpoints> {
  private final Provider<RetrofitClient> provider;

  public AuthApiServiceFactory(Provider<RetrofitClient> provider) {
    this.provider = provider;
  }

  public static AuthApiServiceFactory create(Provider<RetrofitClient> provider) {
    return new AuthApiServiceFactory(provider);
  }

  /**
   * Callable directly when a RetrofitClient is already at hand, and a null endpoints object from
   * the module throws NullPointerException.
   */
  public static AuthApiEndpoints provideService(RetrofitClient instance) {
    return Preconditions.checkNotNull(EndpointsModule.Companion.provideAuthApiEndpoints(instance), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthApiEndpoints get() {
    return provideService(provider.get());
  }
}
