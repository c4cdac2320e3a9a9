/*
 * Gives the auth screens' layout resources constant names. The upper-case constants copy R.layout
 * ids directly, and the three lower-case aliases reuse those constants, so a changed layout id
 * needs editing only on its upper-case line.
 */
package com.zenvitor.android.auth;

/**
 * The auth layouts' resource ids. inputForm, profileForm and authActions are the recover-password,
 * sign-up and verification-code layouts under the names their bindings use.
 */
public final class AuthLayoutIds {
    public static final int ACTIVITY_AUTH = R.layout.activity_auth;
    public static final int ACTIVITY_SIGN_UP_TERMS_CONDITIONS = R.layout.activity_sign_up_terms_conditions;
    public static final int FRAGMENT_AUTH_SIGN_IN = R.layout.fragment_auth_sign_in;
    public static final int FRAGMENT_AUTH_WELCOME = R.layout.fragment_auth_welcome;
    public static final int FRAGMENT_CHANGE_PASSWORD = R.layout.fragment_change_password;
    public static final int FRAGMENT_RECOVER_PASSWORD = R.layout.fragment_recover_password;
    public static final int FRAGMENT_SIGN_UP = R.layout.fragment_sign_up;
    public static final int FRAGMENT_VERIFICATION_CODE = R.layout.fragment_verification_code;

    /**
     * Each alias holds the same int as its target, so comparing a layout id with inputForm or with
     * FRAGMENT_RECOVER_PASSWORD gives the same answer.
     */
    public static final int inputForm = FRAGMENT_RECOVER_PASSWORD;
    public static final int profileForm = FRAGMENT_SIGN_UP;
    public static final int authActions = FRAGMENT_VERIFICATION_CODE;
}
