package com.zenvitor.android.shared_ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ObserverBinders<VM extends ViewModel> {

    public static <VM extends ViewModel> void setObserver(InjectedViewModelActivity<VM> instance,
                                                           ViewModelProvider.Factory factory) {
        // Replaces the activity's factory outright, with no check for an earlier one.
        instance.factory = factory;
    }
}
