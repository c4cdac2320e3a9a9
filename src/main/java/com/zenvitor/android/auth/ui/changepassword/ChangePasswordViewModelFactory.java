/*
 * Supplies ChangePasswordViewModel to Dagger, pairing a GetValidationsUseCase with a
 * ChangePasswordInteractor. get resolves the two providers left to right and hands both to
 * newInstance, which calls the view-model constructor, while create is a static wrapper around the
 * constructor. repoProvider supplies the validations use case and settingsProvider supplies the
 * interactor.
 */
package com.zenvitor.android.auth.ui.changepassword;

import com.zenvitor.android.auth.interactor.ChangePasswordInteractor;
import com.zenvitor.android.factory.GetValidationsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh ChangePasswordViewModel on every get(), asking both providers each time.
 */
public final class ChangePasswordViewModelFactory implements Factory<ChangePasswordViewModel> {
	private final Provider<GetValidationsUseCase> repoProvider;

	private final Provider<ChangePasswordInteractor> settingsProvider;

	public ChangePasswordViewModelFactory(Provider<GetValidationsUseCase> repoProvider, Provider<ChangePasswordInteractor> settingsProvider) {
		this.repoProvider = repoProvider;
		this.settingsProvider = settingsProvider;
	}

	public static ChangePasswordViewModelFactory create(Provider<GetValidationsUseCase> repoProvider, Provider<ChangePasswordInteractor> settingsProvider) {
		return new ChangePasswordViewModelFactory(repoProvider, settingsProvider);
	}

	/**
	 * Arguments go positionally to the constructor, so this order must track the
	 * ChangePasswordViewModel constructor: validations first, then the interactor.
	 */
	public static ChangePasswordViewModel newInstance(GetValidationsUseCase repoProvider, ChangePasswordInteractor settingsProvider) {
		// The two parameter types differ, so swapping the arguments is a compile error.
		return new ChangePasswordViewModel(repoProvider, settingsProvider);
	}

	@Override
	public ChangePasswordViewModel get() {
		return newInstance(repoProvider.get(), settingsProvider.get());
	}
}
