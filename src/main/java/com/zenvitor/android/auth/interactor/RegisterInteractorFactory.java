/*
 * Lets Dagger obtain RegisterInteractor objects from an AuthGateway provider. The provider is held
 * unresolved until get asks it for a gateway and passes that gateway to newInstance, which calls
 * the RegisterInteractor constructor. create builds a factory around a given provider.
 */
package com.zenvitor.android.auth.interactor;

import com.zenvitor.android.gateway.AuthGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies RegisterInteractor. Every get() builds a new one; whether the AuthGateway is shared
 * depends on its provider's scope.
 */
public final class RegisterInteractorFactory implements Factory<RegisterInteractor> {
	private final Provider<AuthGateway> provider;

	public RegisterInteractorFactory(Provider<AuthGateway> provider) {
		this.provider = provider;
	}

	public static RegisterInteractorFactory create(Provider<AuthGateway> provider) {
		return new RegisterInteractorFactory(provider);
	}

	public static RegisterInteractor newInstance(AuthGateway gateway) {
		return new RegisterInteractor(gateway);
	}

	@Override
	public RegisterInteractor get() {
		return newInstance(provider.get());
	}
}
