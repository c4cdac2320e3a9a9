/*
 * Passes only when the text equals the compared EditText's current text, which is read again at
 * each check.
 */
package com.zenvitor.android.shared_ui.validation.checks

import android.widget.EditText

data class CharsEditTextEqualityChecker(private val errorMessage: String, private val editTextToCompare: EditText): FunctionChecker<CharSequence, String>(
    check = { data -> editTextToCompare.text.toString().contentEquals(data) },
    error = { errorMessage }
)
