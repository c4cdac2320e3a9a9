package com.zenvitor.android.auth.interactor;

import com.zenvitor.android.gateway.UserGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies IpCountryInteractor from a UserGateway. Every get() builds a new one; gateway sharing
 * depends on the provider's scope.
 */
public final class CacheFactory implements Factory<IpCountryInteractor> {
	private final Provider<UserGateway> provider;

	public CacheFactory(Provider<UserGateway> provider) {
		this.provider = provider;
	}

	public static CacheFactory create(Provider<UserGateway> provider) {
		return new CacheFactory(provider);
	}

	public static IpCountryInteractor newInstance(UserGateway repository) {
		return new IpCountryInteractor(repository);
	}

	@Override
	public IpCountryInteractor get() {
		return newInstance(provider.get());
	}
}
