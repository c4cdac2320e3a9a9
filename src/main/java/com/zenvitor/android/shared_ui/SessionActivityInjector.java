/*
 * Member injector that puts the graph's EmptyHolder into a SessionActivity's holder field, which
 * has to happen before the activity reads it.
 */
package com.zenvitor.android.shared_ui;

public final class SessionActivityInjector<VM extends SessionViewModel> {

    public static <VM extends SessionViewModel> void injectHolder(SessionActivity<VM> instance,
                                                            EmptyHolder emptyHolder) {
        // Direct assignment of the holder; the field must remain package-visible.
        instance.holder = emptyHolder;
    }
}
