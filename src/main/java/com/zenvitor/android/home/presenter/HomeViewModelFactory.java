/*
 * Supplies HomeViewModel to Dagger from a Provider of GatewayRequestUseCase: create stores the
 * provider, and get() resolves it and passes the use case to newInstance, which calls the view
 * model's constructor.
 */
package com.zenvitor.android.home.presenter;

import com.zenvitor.android.factory.GatewayRequestUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new HomeViewModel; nothing is cached here.
 */
public final class HomeViewModelFactory implements Factory<HomeViewModel> {
  private final Provider<GatewayRequestUseCase> provider;

  public HomeViewModelFactory(Provider<GatewayRequestUseCase> provider) {
    this.provider = provider;
  }

  public static HomeViewModelFactory create(Provider<GatewayRequestUseCase> provider) {
    return new HomeViewModelFactory(provider);
  }

  /**
   * Builds the view model directly from a use case that is already resolved, without a Provider.
   */
  public static HomeViewModel newInstance(GatewayRequestUseCase model) {
    return new HomeViewModel(model);
  }

  @Override
  public HomeViewModel get() {
    // Whether view models share a use case depends on the provider's scope, as it is asked on each
    // call.
    return newInstance(provider.get());
  }
}
