/*
 * Lets Dagger obtain PolicyInteractor objects from an AuthGateway provider. The provider stays
 * unresolved until get asks it for a gateway and passes that to newInstance, the only caller of
 * the PolicyInteractor constructor here. create wraps a provider in a new factory.
 */
package com.zenvitor.android.auth.interactor;

import com.zenvitor.android.gateway.AuthGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies PolicyInteractor. Every get() builds a new one; whether the AuthGateway is shared
 * depends on its provider's scope.
 */
public final class PolicyInteractorFactory implements Factory<PolicyInteractor> {
	private final Provider<AuthGateway> provider;

	public PolicyInteractorFactory(Provider<AuthGateway> provider) {
		this.provider = provider;
	}

	public static PolicyInteractorFactory create(Provider<AuthGateway> provider) {
		return new PolicyInteractorFactory(provider);
	}

	public static PolicyInteractor newInstance(AuthGateway gateway) {
		return new PolicyInteractor(gateway);
	}

	@Override
	public PolicyInteractor get() {
		return newInstance(provider.get());
	}
}
