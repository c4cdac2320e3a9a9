/*
 * Holds the login color resource id, assigned once in a static initializer.
 */
package com.zenvitor.android.auth;

public final class AuthColorIds {
    public final static int loginColor;

    static {
        loginColor = R.color.login_color;
    }
}
