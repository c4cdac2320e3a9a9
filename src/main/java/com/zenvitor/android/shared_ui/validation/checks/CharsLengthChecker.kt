/*
 * Passes when the text length is within minLength..maxLength inclusive, so 3..5 accepts lengths 3,
 * 4 and 5.
 */
package com.zenvitor.android.shared_ui.validation.checks

data class CharsLengthChecker(private val minLength: Int, private val maxLength: Int, private val errorMessage: String) : FunctionChecker<CharSequence, String>(
    check = { data -> data.length in minLength..maxLength },
    error = { errorMessage }
)
