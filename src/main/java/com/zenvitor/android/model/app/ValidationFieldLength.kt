/*
 * Length bounds for one form field, with their message.
 */
package com.zenvitor.android.model.app

data class ValidationFieldLength(
    val min: Int,
    val max: Int,
    val message: String
)
