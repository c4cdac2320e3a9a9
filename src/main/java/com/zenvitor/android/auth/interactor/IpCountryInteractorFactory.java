/*
 * Lets Dagger obtain IpCountryInteractor objects from a UserGateway provider. get resolves the
 * provider on each call and forwards the gateway to newInstance, which calls the
 * IpCountryInteractor constructor. create is a static wrapper that builds this factory from a
 * provider.
 */
package com.zenvitor.android.auth.interactor;

import com.zenvitor.android.gateway.UserGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies IpCountryInteractor from a UserGateway. Every get() builds a new one; gateway sharing
 * depends on the provider's scope.
 */
public final class IpCountryInteractorFactory implements Factory<IpCountryInteractor> {
	private final Provider<UserGateway> provider;

	public IpCountryInteractorFactory(Provider<UserGateway> provider) {
		this.provider = provider;
	}

	public static IpCountryInteractorFactory create(Provider<UserGateway> provider) {
		return new IpCountryInteractorFactory(provider);
	}

	public static IpCountryInteractor newInstance(UserGateway repository) {
		return new IpCountryInteractor(repository);
	}

	@Override
	public IpCountryInteractor get() {
		return newInstance(provider.get());
	}
}
