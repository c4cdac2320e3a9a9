/*
 * viewId marks the view the toolbar binding maps to bindings slot 3.
 */
package com.zenvitor.android.shared_ui;

public final class ViewResIds {

    public static final int viewId = 2131296703;
}
