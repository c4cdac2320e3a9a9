package com.zenvitor.android.shared_ui;

public final class ViewModelRefBinders<VM extends SessionViewModel> {

    public static <VM extends SessionViewModel> void setRef(SessionActivity<VM> instance,
                                                            EmptyHolder emptyHolder) {
        // Direct assignment of the holder; the field must remain package-visible.
        instance.holder = emptyHolder;
    }
}
