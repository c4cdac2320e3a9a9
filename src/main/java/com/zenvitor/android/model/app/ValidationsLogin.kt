/*
 * Rules for the login form's password and email fields.
 */
package com.zenvitor.android.model.app

data class ValidationsLogin(
    val password: ValidationField,
    val email: ValidationField
)
