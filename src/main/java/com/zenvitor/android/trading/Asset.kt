/*
 * Pairs a required asset name with an optional label and an enabled flag.
 */
package com.zenvitor.android.trading

data class Asset(
    val assetName: String,
    val label: String?,
    val isEnabled: Boolean
)
