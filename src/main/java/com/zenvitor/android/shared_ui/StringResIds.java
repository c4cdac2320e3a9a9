/*
 * Holds one int constant, stringId, for code that needs it.
 */
package com.zenvitor.android.shared_ui;

public final class StringResIds {

    public static final int stringId = 2131755211;
}
