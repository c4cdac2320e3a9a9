package com.zenvitor.android.home.presenter;

import com.zenvitor.android.factory.GatewayRequestUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new HomeViewModel; nothing is cached here.
 */
public final class HomeFeatureFactory implements Factory<HomeViewModel> {
  private final Provider<GatewayRequestUseCase> provider;

  public HomeFeatureFactory(Provider<GatewayRequestUseCase> provider) {
    this.provider = provider;
  }

  public static HomeFeatureFactory create(Provider<GatewayRequestUseCase> provider) {
    return new HomeFeatureFactory(provider);
  }

  /**
   * Builds the view model directly from a use case that is already resolved, without a Provider.
   */
  public static HomeViewModel newInstance(GatewayRequestUseCase model) {
    return new HomeViewModel(model);
  }

  @Override
  public HomeViewModel get() {
    return newInstance(provider.get());
  }
}
