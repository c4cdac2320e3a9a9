/*
 * Gson writes one impression log entry under the annotated keys, whose casing is mixed;
 * fingerprint is the only nullable field and may be null.
 */
package com.zenvitor.android.network.api.request

import com.google.gson.annotations.SerializedName

data class NetworkImpressionLogsRequest(
    @SerializedName("ip") val ip: String,
    @SerializedName("site") val site: String,
    @SerializedName("UserAgent") val userAgent: String,
    @SerializedName("Country") val country: String,
    @SerializedName("fingerprint") val fingerprint: String?,
    @SerializedName("Referer") val referer: String
)
