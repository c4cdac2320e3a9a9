/*
 * Pairs a numeric id with an optional channels-range string.
 */
package com.zenvitor.android.trading

data class ChannelDefinition(
    val id: Long,
    val channelsRange: String?
)
