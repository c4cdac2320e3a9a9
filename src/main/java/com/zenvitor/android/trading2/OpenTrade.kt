/*
 * Carries one trade's prices, rates, outcome and times as an immutable value with generated
 * equality, copy and toString.
 */
package com.zenvitor.android.trading2

import org.threeten.bp.LocalDateTime

/**
 * localId, assetName and both times may be null, so callers must check them before use.
 */
data class OpenTrade(
        val localId: Long?,
        val requestID: Long,
        val assetName: String?,
        val isCall: Boolean,
        val openPrice: Double,
        val takeProfitRate: Double,
        val stopLossRate: Double,
        val openTime: LocalDateTime?,
        val closeTime: LocalDateTime?,
        val closePrice: Double,
        val outCome: Double,
        val currentRate: Double
)
