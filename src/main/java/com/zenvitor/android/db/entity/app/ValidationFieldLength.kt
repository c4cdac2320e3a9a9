/*
 * Database length rule that ValidationField may hold; equality compares both bounds and the
 * message.
 */
package com.zenvitor.android.db.entity.app

/**
 * Length rule holding min and max bounds with its message text.
 */
data class ValidationFieldLength(
    val min: Int,
    val max: Int,
    val message: String
) {
    companion object
}
