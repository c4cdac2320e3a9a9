/*
 * Fragment counterpart of ViewModelActivityInjector: it stores the graph's
 * ViewModelProvider.Factory on a ViewModelFragment, which must happen before the fragment reads
 * that field.
 */
package com.zenvitor.android.shared_ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFragmentInjector<VM extends ViewModel> {

    public static <VM extends ViewModel> void injectFactory(
            ViewModelFragment<VM> instance,
            ViewModelProvider.Factory factory) {
        // Sets the fragment's factory by field write, so the field must be package-visible.
        instance.factory = factory;
    }
}
