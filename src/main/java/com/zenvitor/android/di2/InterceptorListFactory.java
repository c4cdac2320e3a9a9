/*
 * Produces the ArrayList of OkHttp Interceptors by handing an ApiTokenInterceptor and an
 * AcceptJsonInterceptor to NetworkModule.Companion.provideInterceptors. That module decides the
 * list's contents and order, not this class. This factory only resolves the two Providers on each
 * get() call and refuses a null list.
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.network.interceptor.AcceptJsonInterceptor;
import com.zenvitor.android.network.interceptor.ApiTokenInterceptor;

import java.util.ArrayList;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;

public final class InterceptorListFactory implements Factory<ArrayList<Interceptor>> {
  /**
   * Supplies the ApiTokenInterceptor, which goes first to provideInterceptors.
   */
  private final Provider<ApiTokenInterceptor> requestProvider;

  /**
   * Supplies the AcceptJsonInterceptor, which goes second.
   */
  private final Provider<AcceptJsonInterceptor> responseProvider;

  public InterceptorListFactory(Provider<ApiTokenInterceptor> requestProvider,
      Provider<AcceptJsonInterceptor> responseProvider) {
    this.requestProvider = requestProvider;
    this.responseProvider = responseProvider;
  }

  public static InterceptorListFactory create(Provider<ApiTokenInterceptor> requestProvider,
      Provider<AcceptJsonInterceptor> responseProvider) {
    return new InterceptorListFactory(requestProvider, responseProvider);
  }

  public static ArrayList<Interceptor> provideInterceptors(ApiTokenInterceptor request,
      AcceptJsonInterceptor response) {
    return Preconditions.checkNotNull(NetworkModule.Companion.provideInterceptors(request, response), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ArrayList<Interceptor> get() {
    return provideInterceptors(requestProvider.get(), responseProvider.get());
  }
}
