/*
 * Database trading-signal record. It holds bid and ask prices, channelStrength and probability as
 * plain Double and Int values, with no range checks.
 */
package com.zenvitor.android.db.entity.trading

import org.threeten.bp.LocalDateTime

/**
 * Nothing has a default; only assetName and the two time fields accept null.
 */
data class TradingSignal(
    val signalId: Long,
    val brandId: Long,
    val isCall: Boolean,
    val assetName: String?,
    val marketPriceBid: Double,
    val marketPriceAsk: Double,
    val channelStrength: Int,
    val expirationTime: LocalDateTime?,
    val creationTime: LocalDateTime?,
    val probability: Int
) {
    companion object
}
