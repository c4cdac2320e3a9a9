package com.zenvitor.android.di2;

import com.zenvitor.android.api.RetrofitClient;
import com.zenvitor.android.api.endpoints.GeneralApiEndpoints;

/**
 * Stateless apart from its provider; each get() asks for a client again and reruns the module
 * method.
 */
public final class ClientServiceFactory implements d.a.c_2<GeneralApiEndpoints> {
  private final f.a.a<RetrofitClient> provider;

  public ClientServiceFactory(f.a.a<RetrofitClient> provider) {
    this.provider = provider;
  }

  public static ClientServiceFactory create(f.a.a<RetrofitClient> provider) {
    return new ClientServiceFactory(provider);
  }

  /**
   * Callable without a factory instance, with the client supplied directly instead of from the
   * provider.
   */
  public static GeneralApiEndpoints provideClientService(RetrofitClient instance) {
    return d.a.f_2.d(EndpointsModule.Companion.provideGeneralApi(instance));
  }

  @Override
  public GeneralApiEndpoints get() {
    return provideClientService(provider.get());
  }
}
