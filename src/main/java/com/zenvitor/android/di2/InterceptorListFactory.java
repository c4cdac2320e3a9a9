package com.zenvitor.android.di2;

import com.zenvitor.android.network.interceptor.AcceptJsonInterceptor;
import com.zenvitor.android.network.interceptor.ApiTokenInterceptor;

import java.util.ArrayList;

public final class InterceptorListFactory implements d.a.c_2<ArrayList<g.x>> {
  private final f.a.a<ApiTokenInterceptor> requestProvider;

  private final f.a.a<AcceptJsonInterceptor> responseProvider;

  public InterceptorListFactory(f.a.a<ApiTokenInterceptor> requestProvider,
      f.a.a<AcceptJsonInterceptor> responseProvider) {
    this.requestProvider = requestProvider;
    this.responseProvider = responseProvider;
  }

  public static InterceptorListFactory create(f.a.a<ApiTokenInterceptor> requestProvider,
      f.a.a<AcceptJsonInterceptor> responseProvider) {
    return new InterceptorListFactory(requestProvider, responseProvider);
  }

  /**
   * The token interceptor is passed first and the JSON one second; their order within the returned
   * list is set by provideInterceptors.
   */
  public static ArrayList<g.x> provideInterceptors(ApiTokenInterceptor request,
      AcceptJsonInterceptor response) {
    return d.a.f_2.d(NetworkModule.Companion.provideInterceptors(request, response));
  }

  @Override
  public ArrayList<g.x> get() {
    // Both providers are queried on every call, the token provider first.
    return provideInterceptors(requestProvider.get(), responseProvider.get());
  }
}
