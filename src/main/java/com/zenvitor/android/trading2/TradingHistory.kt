/*
 * Carries one trade record's volume, prices, outcome and times as an immutable value.
 */
package com.zenvitor.android.trading2

import org.threeten.bp.LocalDateTime

/**
 * Asset name and both times are nullable, so callers must handle null.
 */
data class TradingHistory(
        val requestID: Long,
        val assetName: String?,
        val isCall: Boolean,
        val volume: Double,
        val outCome: Double,
        val openPrice: Double,
        val closePrice: Double,
        val openTime: LocalDateTime?,
        val closeTime: LocalDateTime?
)
