package com.zenvitor.android.db.model.entity

/**
 * The pattern is kept as a string and must be compiled where it is used.
 */
data class DbValidationFieldRegexp(
    val pattern: String,
    val message: String
) {
    companion object
}
