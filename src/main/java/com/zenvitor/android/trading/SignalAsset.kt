package com.zenvitor.android.trading

import org.threeten.bp.LocalDateTime as f_2

/**
 * Equality spans all six properties, including barTime and the Int volume.
 */
data class SignalAsset(
    val barTime: f_2,
    val close: Double,
    val high: Double,
    val low: Double,
    val open: Double,
    val volume: Int
)
