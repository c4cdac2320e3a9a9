/*
 * Supplies SplashViewModel to Dagger on top of a CheckLoggedInteractor, the type
 * CheckLoggedInteractorFactory builds from an AuthGateway; create stores the interactor provider
 * and get() resolves it before calling newInstance.
 */
package com.zenvitor.android.hub_splash.ui;

import com.zenvitor.android.hub_splash.auth.CheckLoggedInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * No caching: each get() resolves the interactor and wraps it in a new SplashViewModel.
 */
public final class SplashViewModelFactory implements Factory<SplashViewModel> {
  /**
   * Supplies the CheckLoggedInteractor, whatever its repository name suggests.
   */
  private final Provider<CheckLoggedInteractor> splashRepositoryProvider;

  public SplashViewModelFactory(Provider<CheckLoggedInteractor> splashRepositoryProvider) {
    this.splashRepositoryProvider = splashRepositoryProvider;
  }

  public static SplashViewModelFactory create(
      Provider<CheckLoggedInteractor> splashRepositoryProvider) {
    return new SplashViewModelFactory(splashRepositoryProvider);
  }

  /**
   * Usable without a Provider when the interactor is already built.
   */
  public static SplashViewModel newInstance(CheckLoggedInteractor model) {
    return new SplashViewModel(model);
  }

  @Override
  public SplashViewModel get() {
    return newInstance(splashRepositoryProvider.get());
  }
}
