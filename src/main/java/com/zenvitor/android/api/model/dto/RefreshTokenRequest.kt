/*
 * Request body whose single field Gson serializes under the key refreshToken.
 */
package com.zenvitor.android.api.model.dto

import com.google.gson.annotations.SerializedName

data class RefreshTokenRequest(
    @SerializedName("refreshToken") val refreshToken: String
)
