/*
 * Pair of token strings read from the JSON keys "token" and "refreshToken".
 */
package com.zenvitor.android.network.dto

import com.google.gson.annotations.SerializedName

data class NetworkToken(

    @SerializedName("token")
    val token: String,

    @SerializedName("refreshToken")
    val refreshToken: String
)
