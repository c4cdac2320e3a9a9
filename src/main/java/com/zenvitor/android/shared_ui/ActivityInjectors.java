/*
 * Writes the given DispatchingAndroidInjector into an InjectedActivity's fragmentInjector field
 * and does nothing else.
 */
package com.zenvitor.android.shared_ui;

import dagger.android.DispatchingAndroidInjector;

public final class ActivityInjectors {

    public static void injectAndroidInjector(
            InjectedActivity instance,
            DispatchingAndroidInjector<Object> androidInjector) {
        instance.fragmentInjector = androidInjector;
    }
}
