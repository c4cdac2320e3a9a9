/*
 * Raw-number drawable ids; LayoutBindingsTest checks that each still names its drawable.
 */
package com.zenvitor.android.shared_ui;

public final class DrawableResIds {

    /**
     * Drawables read by the toolbar binding: bg_toolbar_enabled when enabled, bg_toolbar otherwise.
     */
    public static final int bg_toolbar = 2131165419;
    public static final int bg_toolbar_enabled = 2131165420;
}
