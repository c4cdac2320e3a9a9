/*
 * Holds one int constant, colorId, for code that needs it.
 */
package com.zenvitor.android.shared_ui;

public final class ColorResIds {

    public static final int colorId = 2131034159;
}
