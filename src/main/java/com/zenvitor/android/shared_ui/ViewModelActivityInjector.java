/*
 * Member injector for ViewModelActivity: it stores the graph's ViewModelProvider.Factory on the
 * activity, the same way InjectedViewModelActivityInjector does.
 */
package com.zenvitor.android.shared_ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelActivityInjector<VM extends ViewModel> {

    public static <VM extends ViewModel> void injectFactory(ViewModelActivity<VM> instance,
                                                          ViewModelProvider.Factory factory) {
        // Overwrites any previous factory; the activity's field must be package-visible.
        instance.factory = factory;
    }
}
