/*
 * Login credentials for Gson; the password is written under the "Pass" key.
 */
package com.zenvitor.android.network.api.request

import com.google.gson.annotations.SerializedName

data class NetworkLoginRequest(
        @SerializedName("Email") val email: String,
        @SerializedName("Pass") val password: String
)
