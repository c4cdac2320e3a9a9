/*
 * Top-level validation config read from JSON: rule sets under the keys "Registration" and "Login".
 */
package com.zenvitor.android.network.dto

import com.google.gson.annotations.SerializedName

data class NetworkValidations(
    @SerializedName("Registration")
    val registration: NetworkValidationsRegistration,
    @SerializedName("Login")
    val login: NetworkValidationsLogin
)
