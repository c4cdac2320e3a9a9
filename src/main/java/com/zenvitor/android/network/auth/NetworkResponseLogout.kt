/*
 * Gson model of a logout reply: a success flag plus optional error text.
 */
package com.zenvitor.android.network.auth

import com.google.gson.annotations.SerializedName

data class NetworkResponseLogout(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("error")
    val error: String?
)
