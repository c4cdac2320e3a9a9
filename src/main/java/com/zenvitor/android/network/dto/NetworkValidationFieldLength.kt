/*
 * Length rule: integer min and max bounds plus the message attached to the rule.
 */
package com.zenvitor.android.network.dto

import com.google.gson.annotations.SerializedName

data class NetworkValidationFieldLength(
    @SerializedName("min")
    val min: Int,
    @SerializedName("max")
    val max: Int,
    @SerializedName("message")
    val message: String
)
