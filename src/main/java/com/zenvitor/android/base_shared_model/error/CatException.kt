/*
 * Base exception that tags each failure with an ErrorCategory; its three constructors pass the
 * message and cause on to Exception and store the category alongside.
 */
package com.zenvitor.android.base_shared_model.error

open class CatException : Exception {
    private val category: ErrorCategory

    constructor(category: ErrorCategory) : super() {
        this@CatException.category = category
    }

    constructor(category: ErrorCategory, message: String?) : super(message) {
        this@CatException.category = category
    }

    constructor(category: ErrorCategory, message: String?, cause: Throwable?) : super(message, cause) {
        this@CatException.category = category
    }
}
