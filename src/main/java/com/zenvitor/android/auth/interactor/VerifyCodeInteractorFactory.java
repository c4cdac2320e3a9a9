/*
 * Lets Dagger obtain VerifyCodeInteractor objects from an AuthGateway provider. Nothing is
 * resolved at construction. Each get asks the provider for a gateway and hands it to newInstance,
 * which calls the VerifyCodeInteractor constructor, and create is the static path to a new
 * factory.
 */
package com.zenvitor.android.auth.interactor;

import com.zenvitor.android.gateway.AuthGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies VerifyCodeInteractor. Every get() builds a new one; whether the AuthGateway is shared
 * depends on its provider's scope.
 */
public final class VerifyCodeInteractorFactory implements Factory<VerifyCodeInteractor> {
	private final Provider<AuthGateway> provider;

	public VerifyCodeInteractorFactory(Provider<AuthGateway> provider) {
		this.provider = provider;
	}

	public static VerifyCodeInteractorFactory create(Provider<AuthGateway> provider) {
		return new VerifyCodeInteractorFactory(provider);
	}

	public static VerifyCodeInteractor newInstance(AuthGateway gateway) {
		return new VerifyCodeInteractor(gateway);
	}

	@Override
	public VerifyCodeInteractor get() {
		return newInstance(provider.get());
	}
}
