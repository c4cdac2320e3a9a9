package com.zenvitor.android.network.leaderboard

import com.google.gson.annotations.SerializedName

/**
 * Reply of the IP-country lookup: the country of the caller's public address, and that address.
 */
data class NetworkIpCountry(
    @SerializedName("countryCode")
    val country: String,
    @SerializedName("query")
    val ip: String
)
