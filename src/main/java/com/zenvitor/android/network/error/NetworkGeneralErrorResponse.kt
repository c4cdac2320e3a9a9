/*
 * Gson model of an error body whose text sits under an error key.
 */
package com.zenvitor.android.network.error

import com.google.gson.annotations.SerializedName

data class NetworkGeneralErrorResponse(
    @SerializedName("error")
    val error: String?
)
