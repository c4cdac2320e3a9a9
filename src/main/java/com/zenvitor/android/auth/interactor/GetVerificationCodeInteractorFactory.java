/*
 * Lets Dagger obtain GetVerificationCodeInteractor objects from an AuthGateway provider. get
 * resolves that provider and passes the gateway to newInstance, which constructs the interactor.
 * newInstance's parameter named provider receives the resolved AuthGateway, not a Provider, and
 * create builds the factory itself.
 */
package com.zenvitor.android.auth.interactor;

import com.zenvitor.android.gateway.AuthGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies GetVerificationCodeInteractor. Every get() builds a new one; whether the AuthGateway is
 * shared depends on its provider's scope.
 */
public final class GetVerificationCodeInteractorFactory implements Factory<GetVerificationCodeInteractor> {
	private final Provider<AuthGateway> provider;

	public GetVerificationCodeInteractorFactory(Provider<AuthGateway> provider) {
		this.provider = provider;
	}

	public static GetVerificationCodeInteractorFactory create(Provider<AuthGateway> provider) {
		return new GetVerificationCodeInteractorFactory(provider);
	}

	public static GetVerificationCodeInteractor newInstance(AuthGateway provider) {
		return new GetVerificationCodeInteractor(provider);
	}

	@Override
	public GetVerificationCodeInteractor get() {
		return newInstance(provider.get());
	}
}
