/*
 * Gson sends the email, and the Int code under the "Otp" key.
 */
package com.zenvitor.android.network.api.request

import com.google.gson.annotations.SerializedName

data class NetworkVerifyCodeRequest(
        @SerializedName("Email") val email: String,
        @SerializedName("Otp") val verificationCode: Int
)
