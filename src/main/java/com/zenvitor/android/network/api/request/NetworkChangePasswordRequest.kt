/*
 * Gson sends the email, the new password and an Int code under the annotated JSON keys.
 */
package com.zenvitor.android.network.api.request

import com.google.gson.annotations.SerializedName

data class NetworkChangePasswordRequest(
        @SerializedName("Email") val email: String,
        @SerializedName("Password") val password: String,
        @SerializedName("Otp") val verificationCode: Int
)
