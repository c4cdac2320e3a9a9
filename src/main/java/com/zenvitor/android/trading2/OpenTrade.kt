package com.zenvitor.android.trading2

import org.threeten.bp.LocalDateTime as f_2

/**
 * localId may be null while requestID is always set, and equals compares both.
 */
data class OpenTrade(
        val localId: Long?,
        val requestID: Long,
        val assetName: String?,
        val isCall: Boolean,
        val openPrice: Double,
        val takeProfitRate: Double,
        val stopLossRate: Double,
        val openTime: f_2?,
        val closeTime: f_2?,
        val closePrice: Double,
        val outCome: Double,
        val currentRate: Double
)
