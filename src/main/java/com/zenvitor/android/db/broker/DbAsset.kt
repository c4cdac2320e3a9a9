/*
 * Immutable asset entry with a required name, an optional label and an enabled flag.
 */
package com.zenvitor.android.db.broker

data class DbAsset (
    val name: String,
    val label: String?,
    val enabled: Boolean
)
