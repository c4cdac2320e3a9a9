/*
 * Layout ids the shared_ui mapper uses as lookup keys and returns from getLayoutId.
 */
package com.zenvitor.android.shared_ui;

public final class LayoutResIds {

    public static final int layoutToolbar = 2131492919;
    public static final int layoutPrimaryBackground = 2131492920;
}
