/*
 * Builds NetworkConnectionChecker instances for Dagger. create and the constructor only store the
 * ConnectivityManager provider; get reads it and passes the manager to newInstance, which calls
 * the checker constructor.
 */
package com.zenvitor.android.connectivity;

import android.net.ConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for NetworkConnectionChecker; it caches no instance.
 */
public final class NetworkConnectionCheckerFactory implements Factory<NetworkConnectionChecker> {
    private final Provider<ConnectivityManager> provider;

    public NetworkConnectionCheckerFactory(Provider<ConnectivityManager> provider) {
        this.provider = provider;
    }

    public static NetworkConnectionCheckerFactory create(Provider<ConnectivityManager> provider) {
        return new NetworkConnectionCheckerFactory(provider);
    }

    /**
     * Builds a checker straight from a manager the caller already holds, with no provider
     * involved.
     */
    public static NetworkConnectionChecker newInstance(ConnectivityManager connectivityManager) {
        return new NetworkConnectionChecker(connectivityManager);
    }

    @Override
    public NetworkConnectionChecker get() {
        // Each get() asks the provider again and builds a new checker, so any sharing depends on
        // the provider.
        return newInstance(provider.get());
    }
}
