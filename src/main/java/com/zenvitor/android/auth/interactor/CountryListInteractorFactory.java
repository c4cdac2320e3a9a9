/*
 * Lets Dagger obtain CountryListInteractor objects. Only the UserGateway provider is stored. get
 * resolves it once per call and hands the gateway to newInstance, the single place the
 * CountryListInteractor constructor is invoked, while create wraps a provider in a new factory.
 */
package com.zenvitor.android.auth.interactor;

import com.zenvitor.android.gateway.UserGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies CountryListInteractor from a UserGateway. Every get() builds a new one; gateway sharing
 * depends on the provider's scope.
 */
public final class CountryListInteractorFactory implements Factory<CountryListInteractor> {
	private final Provider<UserGateway> provider;

	public CountryListInteractorFactory(Provider<UserGateway> provider) {
		this.provider = provider;
	}

	public static CountryListInteractorFactory create(Provider<UserGateway> provider) {
		return new CountryListInteractorFactory(provider);
	}

	public static CountryListInteractor newInstance(UserGateway gateway) {
		return new CountryListInteractor(gateway);
	}

	@Override
	public CountryListInteractor get() {
		return newInstance(provider.get());
	}
}
