/*
 * Builds SessionPrefs for Dagger. create and the constructor store a Context provider; get reads
 * it and passes the Context to newInstance, which calls the SessionPrefs constructor. No instance
 * is cached.
 */
package com.zenvitor.android.connectivity.context;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionPrefsFactory implements Factory<SessionPrefs> {
    private final Provider<Context> provider;

    public SessionPrefsFactory(Provider<Context> provider) {
        this.provider = provider;
    }

    public static SessionPrefsFactory create(Provider<Context> provider) {
        return new SessionPrefsFactory(provider);
    }

    /**
     * Usable directly when a Context is already at hand.
     */
    public static SessionPrefs newInstance(Context context) {
        return new SessionPrefs(context);
    }

    @Override
    public SessionPrefs get() {
        // Every call constructs a new SessionPrefs from whatever Context the provider returns at
        // that moment.
        return newInstance(provider.get());
    }
}
