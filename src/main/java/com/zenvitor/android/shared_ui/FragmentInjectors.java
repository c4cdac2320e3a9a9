/*
 * Assigns a Callback to a BaseFragment's refWatcher field with one plain field write.
 */
package com.zenvitor.android.shared_ui;

import com.zenvitor.android.base.callback.Callback;

public final class FragmentInjectors {

    public static void injectRefWatcher(BaseFragment instance, Callback callback) {
        instance.refWatcher = callback;
    }
}
