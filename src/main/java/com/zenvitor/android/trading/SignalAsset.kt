/*
 * One price bar: a threeten-backport bar time, open, high, low and close prices, and an integer
 * volume.
 */
package com.zenvitor.android.trading

import org.threeten.bp.LocalDateTime

data class SignalAsset(
    val barTime: LocalDateTime,
    val close: Double,
    val high: Double,
    val low: Double,
    val open: Double,
    val volume: Int
)
