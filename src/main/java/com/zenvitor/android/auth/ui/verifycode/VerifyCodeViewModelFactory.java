/*
 * Dagger factory for VerifyCodeViewModel. create and the constructor store two providers; get asks
 * each for an instance and passes both to newInstance, which calls the view model constructor. No
 * instance is cached, so every get builds a new view model.
 */
package com.zenvitor.android.auth.ui.verifycode;

import com.zenvitor.android.auth.interactor.GetVerificationCodeInteractor;
import com.zenvitor.android.auth.interactor.VerifyCodeInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh VerifyCodeViewModel on every get(), asking both providers each time.
 */
public final class VerifyCodeViewModelFactory implements Factory<VerifyCodeViewModel> {
	/**
	 * Provides the VerifyCodeInteractor, the first constructor argument.
	 */
	private final Provider<VerifyCodeInteractor> configProvider;

	/**
	 * Provides the GetVerificationCodeInteractor, the second.
	 */
	private final Provider<GetVerificationCodeInteractor> sessionProvider;

	public VerifyCodeViewModelFactory(Provider<VerifyCodeInteractor> configProvider,
									Provider<GetVerificationCodeInteractor> sessionProvider) {
		this.configProvider = configProvider;
		this.sessionProvider = sessionProvider;
	}

	public static VerifyCodeViewModelFactory create(Provider<VerifyCodeInteractor> configProvider,
												  Provider<GetVerificationCodeInteractor> sessionProvider) {
		return new VerifyCodeViewModelFactory(configProvider, sessionProvider);
	}

	/**
	 * Order must track the VerifyCodeViewModel constructor: VerifyCodeInteractor first, then
	 * GetVerificationCodeInteractor.
	 */
	public static VerifyCodeViewModel newInstance(VerifyCodeInteractor configProvider,
												  GetVerificationCodeInteractor sessionProvider) {
		return new VerifyCodeViewModel(configProvider, sessionProvider);
	}

	@Override
	public VerifyCodeViewModel get() {
		// configProvider is asked before sessionProvider, since Java evaluates arguments left to
		// right.
		return newInstance(configProvider.get(), sessionProvider.get());
	}
}
