package com.zenvitor.android.auth.interactor;

import com.zenvitor.android.gateway.AuthGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies PolicyInteractor. Every get() builds a new one; whether the AuthGateway is shared
 * depends on its provider's scope.
 */
public final class ConfigFactory implements Factory<PolicyInteractor> {
	private final Provider<AuthGateway> provider;

	public ConfigFactory(Provider<AuthGateway> provider) {
		this.provider = provider;
	}

	public static ConfigFactory create(Provider<AuthGateway> provider) {
		return new ConfigFactory(provider);
	}

	public static PolicyInteractor newInstance(AuthGateway gateway) {
		return new PolicyInteractor(gateway);
	}

	@Override
	public PolicyInteractor get() {
		return newInstance(provider.get());
	}
}
