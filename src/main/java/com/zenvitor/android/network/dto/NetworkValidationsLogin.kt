/*
 * Login form rules: one NetworkValidationField for the password and one for the email.
 */
package com.zenvitor.android.network.dto

import com.google.gson.annotations.SerializedName

data class NetworkValidationsLogin(
    @SerializedName("Password")
    val password: NetworkValidationField,
    @SerializedName("Email")
    val email: NetworkValidationField
)
