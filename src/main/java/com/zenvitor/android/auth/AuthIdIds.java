/*
 * Exposes the integer resource id for the auth verification code length as a constant.
 */
package com.zenvitor.android.auth;

public final class AuthIdIds {
    public final static int verificationCodeLength = R.integer.auth_verification_code_length;
}
