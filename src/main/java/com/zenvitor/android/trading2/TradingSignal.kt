/*
 * Carries one signal's bid and ask prices, strength, probability and times as an immutable value.
 */
package com.zenvitor.android.trading2

import org.threeten.bp.LocalDateTime

/**
 * Generated equality compares every field, including both nullable times and both prices.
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
        val probability: Int)
