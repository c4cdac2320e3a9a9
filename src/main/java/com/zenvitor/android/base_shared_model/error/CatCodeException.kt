/*
 * An exception that carries an error category, message and integer code.
 */
package com.zenvitor.android.base_shared_model.error

open class CatCodeException
constructor(category: ErrorCategory, message: String?, private val code: Int) : CatException(category, message)
