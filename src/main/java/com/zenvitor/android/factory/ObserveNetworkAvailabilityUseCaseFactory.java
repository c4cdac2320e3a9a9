/*
 * Supplies ObserveNetworkAvailabilityUseCase to Dagger: create stores a Provider of UserGateway,
 * get() resolves that provider on each call and passes the gateway to newInstance, and newInstance
 * on its own serves callers that already hold a gateway.
 */
package com.zenvitor.android.factory;

import com.zenvitor.android.gateway.UserGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveNetworkAvailabilityUseCaseFactory implements Factory<ObserveNetworkAvailabilityUseCase> {
    private final Provider<UserGateway> provider;

    public ObserveNetworkAvailabilityUseCaseFactory(Provider<UserGateway> provider) {
        this.provider = provider;
    }

    /**
     * Only wraps the provider; no UserGateway is resolved until get() runs.
     */
    public static ObserveNetworkAvailabilityUseCaseFactory create(Provider<UserGateway> provider) {
        return new ObserveNetworkAvailabilityUseCaseFactory(provider);
    }

    /**
     * Takes a UserGateway, unlike the sibling factories that take an AuthGateway.
     */
    public static ObserveNetworkAvailabilityUseCase newInstance(UserGateway gateway) {
        return new ObserveNetworkAvailabilityUseCase(gateway);
    }

    @Override
    public ObserveNetworkAvailabilityUseCase get() {
        // Each get() returns a new use case built on the provider's gateway.
        return newInstance(provider.get());
    }
}
