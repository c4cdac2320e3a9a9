/*
 * Database trading-history record. As in OpenTrade, Java reads outCome through getOutcome, and
 * openTime and closeTime may be null.
 */
package com.zenvitor.android.db.entity.trading

import org.threeten.bp.LocalDateTime

/**
 * Only id and isCall have defaults (null and false); every other field must be given.
 */
data class TradingHistory(
    val id: Long? = null,
    val requestId: Long,
    val assetName: String?,
    val isCall: Boolean = false,
    val volume: Double,
    @get:JvmName("getOutcome")
    val outCome: Double,
    val openPrice: Double,
    val closePrice: Double,
    val openTime: LocalDateTime?,
    val closeTime: LocalDateTime?
) {
    companion object
}
