package com.zenvitor.android.trading2

import org.threeten.bp.LocalDateTime as f_2

/**
 * Bid and ask are kept as separate values; assetName and both times may be null.
 */
data class TradingSignal(
        val signalId: Long,
        val brandId: Long,
        val isCall: Boolean,
        val assetName: String?,
        val marketPriceBid: Double,
        val marketPriceAsk: Double,
        val channelStrength: Int,
        val expirationTime: f_2?,
        val creationTime: f_2?,
        val probability: Int)
