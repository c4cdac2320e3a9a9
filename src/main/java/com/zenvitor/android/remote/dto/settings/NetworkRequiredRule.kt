package com.zenvitor.android.remote.dto.settings

import com.google.gson.annotations.SerializedName

/**
 * Present when the field must be filled; message is shown when it is left empty.
 */
data class NetworkRequiredRule(
    @SerializedName("message")
    val message: String
)
