/*
 * Supplies SignInViewModel to Dagger from a GetValidationsUseCase provider and a LoginInteractor
 * provider. get resolves repoProvider, then codeProvider, and passes both to newInstance; create
 * only wraps the constructor. repoProvider supplies the validations use case and codeProvider
 * supplies the LoginInteractor.
 */
package com.zenvitor.android.auth.ui.signin;

import com.zenvitor.android.auth.interactor.LoginInteractor;
import com.zenvitor.android.factory.GetValidationsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh SignInViewModel on every get(), asking both providers each time.
 */
public final class SignInViewModelFactory implements Factory<SignInViewModel> {
	private final Provider<GetValidationsUseCase> repoProvider;

	private final Provider<LoginInteractor> codeProvider;

	public SignInViewModelFactory(Provider<GetValidationsUseCase> repoProvider, Provider<LoginInteractor> codeProvider) {
		this.repoProvider = repoProvider;
		this.codeProvider = codeProvider;
	}

	public static SignInViewModelFactory create(Provider<GetValidationsUseCase> repoProvider, Provider<LoginInteractor> codeProvider) {
		return new SignInViewModelFactory(repoProvider, codeProvider);
	}

	/**
	 * Order must track the SignInViewModel constructor: validations first, then the
	 * LoginInteractor.
	 */
	public static SignInViewModel newInstance(GetValidationsUseCase repoProvider, LoginInteractor codeProvider) {
		// The argument types differ, so a swapped order fails to compile.
		return new SignInViewModel(repoProvider, codeProvider);
	}

	@Override
	public SignInViewModel get() {
		return newInstance(repoProvider.get(), codeProvider.get());
	}
}
