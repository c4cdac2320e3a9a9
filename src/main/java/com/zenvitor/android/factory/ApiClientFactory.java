package com.zenvitor.android.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.zenvitor.android.gateway.AuthGateway;

public final class ApiClientFactory implements Factory<LogoutWithNetworkUseCase> {
    private final Provider<AuthGateway> provider;

    public ApiClientFactory(Provider<AuthGateway> provider) {
        this.provider = provider;
    }

    public static ApiClientFactory create(Provider<AuthGateway> provider) {
        return new ApiClientFactory(provider);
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
