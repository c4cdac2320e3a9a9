package com.zenvitor.android.connectivity.context;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextInfoFactory implements Factory<SessionPrefs> {
    private final Provider<Context> provider;

    public ContextInfoFactory(Provider<Context> provider) {
        this.provider = provider;
    }

    public static ContextInfoFactory create(Provider<Context> provider) {
        return new ContextInfoFactory(provider);
    }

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
