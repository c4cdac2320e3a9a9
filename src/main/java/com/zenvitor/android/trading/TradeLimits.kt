/*
 * Holds take-profit and stop-loss integer lists; nothing ties their lengths together.
 */
package com.zenvitor.android.trading

data class TradeLimits(
    val takeProfit: List<Int>,
    val stopLoss: List<Int>
)
