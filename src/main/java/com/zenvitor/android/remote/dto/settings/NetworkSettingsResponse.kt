package com.zenvitor.android.remote.dto.settings

import com.google.gson.annotations.SerializedName
import com.zenvitor.android.network.dto.NetworkValidations

/**
 * Project settings: the field rules of the login and registration forms.
 */
data class NetworkSettingsResponse(
    @SerializedName("validations")
    val validations: NetworkValidations
)
