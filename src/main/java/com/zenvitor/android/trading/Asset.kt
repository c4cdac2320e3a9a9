package com.zenvitor.android.trading

/**
 * Only label is nullable, and equality compares name, label and enabled together.
 */
data class Asset(
    val name: String,
    val label: String?,
    val enabled: Boolean
)
