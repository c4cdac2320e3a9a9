package com.zenvitor.android.network.error

import com.google.gson.annotations.SerializedName

/**
 * Error reply whose "error" holds a list of errors, each with its own message.
 */
data class ErrorsResponse(
    @SerializedName("error")
    val errors: List<NetworkGeneralErrorMessage>
)
