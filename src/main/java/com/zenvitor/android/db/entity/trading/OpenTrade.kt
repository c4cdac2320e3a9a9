package com.zenvitor.android.db.entity.trading

import org.threeten.bp.LocalDateTime as f_2

/**
 * Id is nullable without a default, so every caller must pass it, even as null.
 */
data class OpenTrade(
    val id: Long?,
    val requestId: Long,
    val assetName: String?,
    val isCall: Boolean,
    val openPrice: Double,
    val closePrice: Double,
    val takeProfitRate: Double,
    val stopLossRate: Double,
    val openTime: f_2?,
    val closeTime: f_2?,
    @get:JvmName("getOutcome")
    val outCome: Double,
    val currentRate: Double
) {
    companion object
}
