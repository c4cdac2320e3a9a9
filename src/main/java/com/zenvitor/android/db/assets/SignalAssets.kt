/*
 * Data holder that maps string keys to lists of SignalAsset and carries a row id.
 */
package com.zenvitor.android.db.assets

import com.zenvitor.android.trading.SignalAsset

/**
 * Id defaults to 0L, and data-class equality compares id as well as assets.
 */
data class SignalAssets(
    val id: Long = 0L,
    val assets: Map<String, List<SignalAsset>>
) {
    companion object
}
