/*
 * Rules for one form field: required, length and regex; each is nullable, so a missing JSON key
 * leaves it null.
 */
package com.zenvitor.android.network.dto

import com.google.gson.annotations.SerializedName
import com.zenvitor.android.remote.dto.settings.NetworkRequiredRule

data class NetworkValidationField(
    @SerializedName("required")
    val required: NetworkRequiredRule?,
    @SerializedName("length")
    val length: NetworkValidationFieldLength?,
    @SerializedName("regexp")
    val regexp: NetworkValidationFieldRegexp?
)
