/*
 * One OHLC price bar with integer volume; barTime is a ThreeTen LocalDateTime, so it carries no
 * time zone or offset.
 */
package com.zenvitor.android.network.trading

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

data class NetworkSignalAsset(
    @SerializedName("BarTime")
    val barTime: LocalDateTime,
    @SerializedName("Close")
    val close: Double,
    @SerializedName("High")
    val high: Double,
    @SerializedName("Low")
    val low: Double,
    @SerializedName("Open")
    val open: Double,
    @SerializedName("Volume")
    val volume: Int
)
