/*
 * Maps the auth screens' submit labels to string resources; each constant is the R.string id
 * itself, so it must be resolved through a Context before it can be shown.
 */
package com.zenvitor.android.auth;

/**
 * Labels the auth bindings put back on their submit controls once loading ends.
 */
public final class AuthStringIds {
    public static final int SIGN_IN_BUTTON_TEXT = R.string.auth_sign_in_btn_text;
    public static final int buttonSubmitText = R.string.auth_change_password_btn_text;
    public static final int inputSubmitText = R.string.auth_recover_password_send_code_btn_text;
    public static final int actionSubmitText = R.string.auth_verification_code_continue_btn_text;
    public static final int profileNameText = R.string.auth_sign_up_title_text;
}
