/*
 * Lets Dagger obtain ChangePasswordInteractor objects without a direct constructor call. The
 * factory holds an AuthGateway provider, and get resolves it and passes the gateway to
 * newInstance, which calls the ChangePasswordInteractor constructor. create is the static way to
 * build the factory from a provider.
 */
package com.zenvitor.android.auth.interactor;

import com.zenvitor.android.gateway.AuthGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies ChangePasswordInteractor. Every get() builds a new one; whether the AuthGateway is
 * shared depends on its provider's scope.
 */
public final class ChangePasswordInteractorFactory implements Factory<ChangePasswordInteractor> {
	private final Provider<AuthGateway> provider;

	public ChangePasswordInteractorFactory(Provider<AuthGateway> provider) {
		this.provider = provider;
	}

	public static ChangePasswordInteractorFactory create(Provider<AuthGateway> provider) {
		return new ChangePasswordInteractorFactory(provider);
	}

	public static ChangePasswordInteractor newInstance(AuthGateway repository) {
		return new ChangePasswordInteractor(repository);
	}

	@Override
	public ChangePasswordInteractor get() {
		return newInstance(provider.get());
	}
}
