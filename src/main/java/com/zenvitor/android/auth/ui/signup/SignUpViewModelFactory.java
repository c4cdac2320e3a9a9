/*
 * Dagger factory that builds SignUpViewModel from five providers. create and the constructor only
 * store the providers. get asks each provider for an instance and hands the five results to
 * newInstance, which calls the view model constructor. Nothing is cached, so each get yields a new
 * view model; whether its dependencies are new depends on the providers.
 */
package com.zenvitor.android.auth.ui.signup;

import com.zenvitor.android.auth.interactor.CountryListInteractor;
import com.zenvitor.android.auth.interactor.IpCountryInteractor;
import com.zenvitor.android.auth.interactor.RegisterInteractor;
import com.zenvitor.android.factory.GetValidationsUseCase;
import com.zenvitor.android.factory.ObserveNetworkAvailabilityUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh SignUpViewModel on every get() from five providers.
 */
public final class SignUpViewModelFactory implements Factory<SignUpViewModel> {
	/**
	 * Provides GetValidationsUseCase, the first constructor argument.
	 */
	private final Provider<GetValidationsUseCase> repoProvider;

	/**
	 * Provides RegisterInteractor, the second.
	 */
	private final Provider<RegisterInteractor> sessionProvider;

	/**
	 * Provides ObserveNetworkAvailabilityUseCase, the third.
	 */
	private final Provider<ObserveNetworkAvailabilityUseCase> settingsProvider;

	/**
	 * Provides IpCountryInteractor, the fourth.
	 */
	private final Provider<IpCountryInteractor> tokenProvider;

	/**
	 * Provides CountryListInteractor, the fifth.
	 */
	private final Provider<CountryListInteractor> clockProvider;

	/**
	 * Stores the providers without calling them, so nothing is built until get runs.
	 */
	public SignUpViewModelFactory(Provider<GetValidationsUseCase> repoProvider, Provider<RegisterInteractor> sessionProvider,
								 Provider<ObserveNetworkAvailabilityUseCase> settingsProvider,
								 Provider<IpCountryInteractor> tokenProvider, Provider<CountryListInteractor> clockProvider) {
		this.repoProvider = repoProvider;
		this.sessionProvider = sessionProvider;
		this.settingsProvider = settingsProvider;
		this.tokenProvider = tokenProvider;
		this.clockProvider = clockProvider;
	}

	/**
	 * Static entry point equal to calling the constructor with the same five providers.
	 */
	public static SignUpViewModelFactory create(Provider<GetValidationsUseCase> repoProvider,
											   Provider<RegisterInteractor> sessionProvider,
											   Provider<ObserveNetworkAvailabilityUseCase> settingsProvider,
											   Provider<IpCountryInteractor> tokenProvider,
											   Provider<CountryListInteractor> clockProvider) {
		return new SignUpViewModelFactory(repoProvider, sessionProvider, settingsProvider, tokenProvider, clockProvider);
	}

	/**
	 * Arguments go positionally, so this order must track the SignUpViewModel constructor:
	 * validations, registration, network availability, IP country, then country list. Since every
	 * type differs, a mismatch fails to compile.
	 */
	public static SignUpViewModel newInstance(GetValidationsUseCase repoProvider, RegisterInteractor sessionProvider,
											ObserveNetworkAvailabilityUseCase settingsProvider,
											IpCountryInteractor tokenProvider,
											CountryListInteractor clockProvider) {
		return new SignUpViewModel(repoProvider, sessionProvider, settingsProvider, tokenProvider, clockProvider);
	}

	/**
	 * Java evaluates arguments left to right, so the providers are asked in exactly this order;
	 * any creation side effects follow it.
	 */
	@Override
	public SignUpViewModel get() {
		return newInstance(repoProvider.get(), sessionProvider.get(), settingsProvider.get(), tokenProvider.get(),
				clockProvider.get());
	}
}
