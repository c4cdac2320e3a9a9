/*
 * Supplies HubHomeViewModel to Dagger. The view model needs an ErrorCodeSource and two logout use
 * cases, one with network and one without; create and the constructor only store their three
 * providers, and get() resolves them and passes them to newInstance, which calls the constructor.
 */
package com.zenvitor.android.hub_home.ui;

import com.zenvitor.android.base_shared_model.error.ErrorCodeSource;
import com.zenvitor.android.factory.LogoutUseCase;
import com.zenvitor.android.factory.LogoutWithNetworkUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() pulls all three providers and builds a new HubHomeViewModel.
 */
public final class HubHomeViewModelFactory implements Factory<HubHomeViewModel> {
  private final Provider<ErrorCodeSource> authErrorProvider;
  private final Provider<LogoutWithNetworkUseCase> userProvider;
  private final Provider<LogoutUseCase> settingsProvider;

  /**
   * The providers are stored as given; none is called or checked here.
   */
  public HubHomeViewModelFactory(Provider<ErrorCodeSource> authErrorProvider,
      Provider<LogoutWithNetworkUseCase> userProvider, Provider<LogoutUseCase> settingsProvider) {
    this.authErrorProvider = authErrorProvider;
    this.userProvider = userProvider;
    this.settingsProvider = settingsProvider;
  }

  public static HubHomeViewModelFactory create(
      Provider<ErrorCodeSource> authErrorProvider,
      Provider<LogoutWithNetworkUseCase> userProvider, Provider<LogoutUseCase> settingsProvider) {
    return new HubHomeViewModelFactory(authErrorProvider, userProvider, settingsProvider);
  }

  /**
   * Arguments are passed by position and must stay in HubHomeViewModel constructor order.
   */
  public static HubHomeViewModel newInstance(ErrorCodeSource errorCodeSource,
      LogoutWithNetworkUseCase botUseCase, LogoutUseCase mitUseCase) {
    // botUseCase is the LogoutWithNetworkUseCase and mitUseCase the LogoutUseCase; the two types
    // differ, so swapping them fails to compile rather than wiring the wrong logout.
    return new HubHomeViewModel(errorCodeSource, botUseCase, mitUseCase);
  }

  @Override
  public HubHomeViewModel get() {
    // userProvider supplies LogoutWithNetworkUseCase and settingsProvider supplies LogoutUseCase,
    // whatever the names suggest.
    return newInstance(authErrorProvider.get(), userProvider.get(), settingsProvider.get());
  }
}
