/*
 * Lets Dagger obtain LoginInteractor objects. get resolves the stored AuthGateway provider and
 * passes the result to newInstance, which calls the LoginInteractor constructor, and create builds
 * the factory. The provider is not resolved at construction, so no gateway exists until get runs.
 */
package com.zenvitor.android.auth.interactor;

import com.zenvitor.android.gateway.AuthGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies LoginInteractor. Every get() builds a new one; whether the AuthGateway is shared
 * depends on its provider's scope.
 */
public final class LoginInteractorFactory implements Factory<LoginInteractor> {
	private final Provider<AuthGateway> provider;

	public LoginInteractorFactory(Provider<AuthGateway> provider) {
		this.provider = provider;
	}

	public static LoginInteractorFactory create(Provider<AuthGateway> provider) {
		return new LoginInteractorFactory(provider);
	}

	public static LoginInteractor newInstance(AuthGateway repository) {
		return new LoginInteractor(repository);
	}

	@Override
	public LoginInteractor get() {
		return newInstance(provider.get());
	}
}
