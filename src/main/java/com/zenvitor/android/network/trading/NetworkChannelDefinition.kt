/*
 * Channel definition: numeric id plus an optional channels-range string kept unparsed.
 */
package com.zenvitor.android.network.trading

import com.google.gson.annotations.SerializedName

data class NetworkChannelDefinition(
    @SerializedName("ID")
    val id: Long,
    @SerializedName("ChannelsRange")
    val channelsRange: String?
)
