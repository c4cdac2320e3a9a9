/*
 * Database record of one open trade. @get:JvmName makes Java call the outCome getter getOutcome
 * rather than getOutCome, and both time fields may be null.
 */
package com.zenvitor.android.db.entity.trading

import org.threeten.bp.LocalDateTime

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
    val openTime: LocalDateTime?,
    val closeTime: LocalDateTime?,
    @get:JvmName("getOutcome")
    val outCome: Double,
    val currentRate: Double
) {
    companion object
}
