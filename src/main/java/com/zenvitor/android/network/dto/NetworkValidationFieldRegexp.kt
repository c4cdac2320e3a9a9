/*
 * Regex rule: a pattern string plus the message attached to it.
 */
package com.zenvitor.android.network.dto

import com.google.gson.annotations.SerializedName

data class NetworkValidationFieldRegexp(
    @SerializedName("pattern")
    val pattern: String,
    @SerializedName("message")
    val message: String
)
