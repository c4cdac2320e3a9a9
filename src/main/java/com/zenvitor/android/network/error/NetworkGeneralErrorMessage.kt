/*
 * Gson model of an error body carrying one nullable message field.
 */
package com.zenvitor.android.network.error

import com.google.gson.annotations.SerializedName

data class NetworkGeneralErrorMessage(
    @SerializedName("message")
    val message: String?
)
