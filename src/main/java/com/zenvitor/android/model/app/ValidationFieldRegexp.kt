/*
 * A regular-expression rule for one form field, with its message.
 */
package com.zenvitor.android.model.app

data class ValidationFieldRegexp(
    val pattern: String,
    val message: String
)
