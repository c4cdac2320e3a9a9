/*
 * Lets Dagger build a CheckLoggedInteractor from an AuthGateway: create stores the gateway
 * provider, and get() resolves it and hands the gateway to newInstance; SplashViewModelFactory
 * then wraps such an interactor in a SplashViewModel.
 */
package com.zenvitor.android.hub_splash.auth;

import com.zenvitor.android.gateway.AuthGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new CheckLoggedInteractor on every get(), using the AuthGateway from splashProvider.
 */
public final class CheckLoggedInteractorFactory implements Factory<CheckLoggedInteractor> {
  /**
   * Supplies an AuthGateway, whatever its splash name suggests.
   */
  private final Provider<AuthGateway> splashProvider;

  public CheckLoggedInteractorFactory(Provider<AuthGateway> splashProvider) {
    this.splashProvider = splashProvider;
  }

  public static CheckLoggedInteractorFactory create(Provider<AuthGateway> splashProvider) {
    return new CheckLoggedInteractorFactory(splashProvider);
  }

  /**
   * Direct construction for callers that already hold an AuthGateway.
   */
  public static CheckLoggedInteractor newInstance(AuthGateway dataSource) {
    return new CheckLoggedInteractor(dataSource);
  }

  @Override
  public CheckLoggedInteractor get() {
    return newInstance(splashProvider.get());
  }
}
