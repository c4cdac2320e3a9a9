package com.zenvitor.android.db.model.entity

/**
 * Length rule holding min and max bounds with its message text.
 */
data class DbValidationFieldLength(
    val min: Int,
    val max: Int,
    val message: String
) {
    companion object
}
