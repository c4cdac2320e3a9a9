/*
 * Holds take-profit and stop-loss integer lists; both lists are required and non-null.
 */
package com.zenvitor.android.db.broker

data class DbTradeLimits (
    val takeProfit: List<Int>,
    val stopLoss: List<Int>
) {
    companion object;
}
