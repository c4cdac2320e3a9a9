/*
 * One tradable asset by name, with an optional display label and an enabled flag.
 */
package com.zenvitor.android.network.trading

import com.google.gson.annotations.SerializedName

data class NetworkAsset(
    @SerializedName("Name")
    val name: String,
    @SerializedName("Label")
    val label: String?,
    @SerializedName("Enabled")
    val isEnabled: Boolean
)
