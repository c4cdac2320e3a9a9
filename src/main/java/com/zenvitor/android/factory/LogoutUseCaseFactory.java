/*
 * Supplies LogoutUseCase to Dagger from a Provider of AuthGateway: create stores the provider, and
 * get() resolves it and passes the gateway through the static newInstance, which callers holding a
 * gateway can also call without a Provider.
 */
package com.zenvitor.android.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.zenvitor.android.gateway.AuthGateway;

public final class LogoutUseCaseFactory implements Factory<LogoutUseCase> {
    private final Provider<AuthGateway> provider;

    public LogoutUseCaseFactory(Provider<AuthGateway> provider) {
        this.provider = provider;
    }

    public static LogoutUseCaseFactory create(Provider<AuthGateway> provider) {
        return new LogoutUseCaseFactory(provider);
    }

    public static LogoutUseCase newInstance(AuthGateway gateway) {
        return new LogoutUseCase(gateway);
    }

    @Override
    public LogoutUseCase get() {
        // A new LogoutUseCase is created on every get(), wrapping the provider's current gateway.
        return newInstance(provider.get());
    }
}
