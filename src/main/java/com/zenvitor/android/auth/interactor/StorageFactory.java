package com.zenvitor.android.auth.interactor;

import com.zenvitor.android.gateway.AuthGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies GetVerificationCodeInteractor. Every get() builds a new one; whether the AuthGateway is
 * shared depends on its provider's scope.
 */
public final class StorageFactory implements Factory<GetVerificationCodeInteractor> {
	private final Provider<AuthGateway> provider;

	public StorageFactory(Provider<AuthGateway> provider) {
		this.provider = provider;
	}

	public static StorageFactory create(Provider<AuthGateway> provider) {
		return new StorageFactory(provider);
	}

	public static GetVerificationCodeInteractor newInstance(AuthGateway provider) {
		return new GetVerificationCodeInteractor(provider);
	}

	@Override
	public GetVerificationCodeInteractor get() {
		return newInstance(provider.get());
	}
}
