/*
 * Supplies RecoverPasswordViewModel to Dagger from one GetVerificationCodeInteractor provider.
 * create wraps the provider in a new factory, newInstance calls the view-model constructor
 * directly, and get links the two by resolving the interactor first. The provider is held rather
 * than its value, so no interactor exists until get runs.
 */
package com.zenvitor.android.auth.ui.recoverpassword;

import com.zenvitor.android.auth.interactor.GetVerificationCodeInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh RecoverPasswordViewModel on every get(), asking the GetVerificationCodeInteractor
 * provider each time.
 */
public final class RecoverPasswordViewModelFactory implements Factory<RecoverPasswordViewModel> {
	private final Provider<GetVerificationCodeInteractor> provider;

	public RecoverPasswordViewModelFactory(Provider<GetVerificationCodeInteractor> provider) {
		this.provider = provider;
	}

	public static RecoverPasswordViewModelFactory create(Provider<GetVerificationCodeInteractor> provider) {
		return new RecoverPasswordViewModelFactory(provider);
	}

	public static RecoverPasswordViewModel newInstance(GetVerificationCodeInteractor provider) {
		return new RecoverPasswordViewModel(provider);
	}

	@Override
	public RecoverPasswordViewModel get() {
		return newInstance(provider.get());
	}
}
