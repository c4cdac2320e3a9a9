/*
 * Database regexp rule that ValidationField may hold, paired with its message text.
 */
package com.zenvitor.android.db.entity.app

/**
 * The pattern is kept as a string and must be compiled where it is used.
 */
data class ValidationFieldRegexp(
    val pattern: String,
    val message: String
) {
    companion object
}
