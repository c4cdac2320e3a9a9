/*
 * Supplies GetValidationsUseCase to Dagger: create wraps a Provider of AuthGateway, and get() asks
 * that provider for a gateway and hands it to newInstance, which builds the use case.
 */
package com.zenvitor.android.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.zenvitor.android.gateway.AuthGateway;

public final class GetValidationsUseCaseFactory implements Factory<GetValidationsUseCase> {
    private final Provider<AuthGateway> provider;

    public GetValidationsUseCaseFactory(Provider<AuthGateway> provider) {
        this.provider = provider;
    }

    /**
     * Only stores the provider; no gateway is requested until get() runs.
     */
    public static GetValidationsUseCaseFactory create(Provider<AuthGateway> provider) {
        return new GetValidationsUseCaseFactory(provider);
    }

    /**
     * Static, so callers outside Dagger can build the use case with an explicit gateway.
     */
    public static GetValidationsUseCase newInstance(AuthGateway gateway) {
        return new GetValidationsUseCase(gateway);
    }

    @Override
    public GetValidationsUseCase get() {
        // No caching; every get() yields a new GetValidationsUseCase.
        return newInstance(provider.get());
    }
}
