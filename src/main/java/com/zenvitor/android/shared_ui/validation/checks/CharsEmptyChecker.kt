/*
 * Passes only for text that is neither null nor empty; otherwise it yields the fixed error
 * message.
 */
package com.zenvitor.android.shared_ui.validation.checks

data class CharsEmptyChecker(private val errorMessage: String): FunctionChecker<CharSequence, String>(
            check = { !(it.isNullOrEmpty()) },
            error = { errorMessage }
        )
