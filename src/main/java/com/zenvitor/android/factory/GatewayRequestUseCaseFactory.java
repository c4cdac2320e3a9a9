/*
 * Supplies GatewayRequestUseCase instances, each built around an AuthGateway. get() resolves the
 * provider and passes the gateway to newInstance, which calls the use case's constructor.
 */
package com.zenvitor.android.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.zenvitor.android.gateway.AuthGateway;

public final class GatewayRequestUseCaseFactory implements Factory<GatewayRequestUseCase> {
    /**
     * Read on every get(), and never during construction.
     */
    private final Provider<AuthGateway> provider;

    public GatewayRequestUseCaseFactory(Provider<AuthGateway> provider) {
        this.provider = provider;
    }

    /**
     * Equivalent to the constructor, and returns a new factory per call.
     */
    public static GatewayRequestUseCaseFactory create(Provider<AuthGateway> provider) {
        return new GatewayRequestUseCaseFactory(provider);
    }

    /**
     * Lets a caller build the use case from a gateway it already holds, bypassing the provider.
     */
    public static GatewayRequestUseCase newInstance(AuthGateway gateway) {
        return new GatewayRequestUseCase(gateway);
    }

    @Override
    public GatewayRequestUseCase get() {
        // Nothing is cached here: each get() yields a new GatewayRequestUseCase built on the
        // gateway the provider supplies.
        return newInstance(provider.get());
    }
}
