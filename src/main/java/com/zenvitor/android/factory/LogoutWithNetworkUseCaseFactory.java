/*
 * Supplies LogoutWithNetworkUseCase to Dagger: it holds a Provider of AuthGateway, and get()
 * resolves it and builds the use case through newInstance, the same path LogoutUseCaseFactory
 * follows.
 */
package com.zenvitor.android.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.zenvitor.android.gateway.AuthGateway;

public final class LogoutWithNetworkUseCaseFactory implements Factory<LogoutWithNetworkUseCase> {
    private final Provider<AuthGateway> provider;

    public LogoutWithNetworkUseCaseFactory(Provider<AuthGateway> provider) {
        this.provider = provider;
    }

    /**
     * Builds the factory only; the provider is not called until get().
     */
    public static LogoutWithNetworkUseCaseFactory create(Provider<AuthGateway> provider) {
        return new LogoutWithNetworkUseCaseFactory(provider);
    }

    public static LogoutWithNetworkUseCase newInstance(AuthGateway gateway) {
        return new LogoutWithNetworkUseCase(gateway);
    }

    @Override
    public LogoutWithNetworkUseCase get() {
        // Nothing is cached here: each get() builds a new LogoutWithNetworkUseCase on the gateway
        // the provider returns.
        return newInstance(provider.get());
    }
}
