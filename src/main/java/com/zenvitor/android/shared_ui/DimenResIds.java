package com.zenvitor.android.shared_ui;

public final class DimenResIds {

    /**
     * Read by the toolbar binding: dimenEnd when enabled, dimenStart otherwise.
     */
    public static final int dimenStart = 2131165419;
    public static final int dimenEnd = 2131165420;
}
