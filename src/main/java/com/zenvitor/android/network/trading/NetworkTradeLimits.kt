/*
 * Trade limits as two integer lists, one for take-profit and one for stop-loss.
 */
package com.zenvitor.android.network.trading

import com.google.gson.annotations.SerializedName

data class NetworkTradeLimits(
    @SerializedName("TakeProfit")
    val takeProfit: List<Int>,
    @SerializedName("StopLoss")
    val stopLoss: List<Int>
)
