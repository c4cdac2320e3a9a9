/*
 * Variable id that shared_ui bindings match and name "text".
 */
package com.zenvitor.android.shared_ui;

public class BindingConstants {

    public static final int bindingId = 10;
}
