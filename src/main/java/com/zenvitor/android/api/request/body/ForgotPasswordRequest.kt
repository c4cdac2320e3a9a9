package com.zenvitor.android.api.request.body

import com.google.gson.annotations.SerializedName

/**
 * Asks the server to send a verification code to this email.
 */
data class ForgotPasswordRequest(
    @SerializedName("email") val email: String
)
