/*
 * Member injector that writes the ViewModelProvider.Factory supplied by the graph into an
 * InjectedViewModelActivity's factory field; it has to run before the activity reads that field.
 */
package com.zenvitor.android.shared_ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class InjectedViewModelActivityInjector<VM extends ViewModel> {

    public static <VM extends ViewModel> void injectFactory(InjectedViewModelActivity<VM> instance,
                                                           ViewModelProvider.Factory factory) {
        // Replaces the activity's factory outright, with no check for an earlier one.
        instance.factory = factory;
    }
}
