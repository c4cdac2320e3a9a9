/*
 * Dagger factory that builds a new LocalDateTimeTypeAdapter on every get(), while the factory
 * itself is one lazily created shared instance.
 */
package com.zenvitor.android.network.adapter;

import dagger.internal.Factory;

public final class LocalDateTimeAdapterFactory implements Factory<LocalDateTimeTypeAdapter> {

    /**
     * The JVM initialises InstanceHolder only on first access, so the singleton needs no locking.
     */
    public static LocalDateTimeAdapterFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static LocalDateTimeTypeAdapter newInstance() {
        return new LocalDateTimeTypeAdapter();
    }

    @Override
    public LocalDateTimeTypeAdapter get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final LocalDateTimeAdapterFactory INSTANCE =
                new LocalDateTimeAdapterFactory();
    }
}
