package com.zenvitor.android.shared_ui.validation

import android.widget.EditText
import com.zenvitor.android.shared_ui.validation.checks.CharsEmptyChecker
import com.zenvitor.android.shared_ui.validation.checks.CharsEditTextEqualityChecker

/**
 * Instances come only from the factory. An empty password fails even when the confirmation field
 * is also empty.
 */
class PasswordValidator private constructor() : ChainedValidator<CharSequence, String>() {
    companion object Factory {
        /**
         * @param editTextToCompare - password confirmation edit text
         * @return Validator checking if password isn't empty and matches with [editTextToCompare] content
         */
        fun createPasswordValidator(emptyErrorMessage: String, passwordConfirmErrorMessage: String, editTextToCompare: EditText) =
            PasswordValidator()
                .withValidator(CharsEmptyChecker(emptyErrorMessage))
                .withValidator(CharsEditTextEqualityChecker(passwordConfirmErrorMessage, editTextToCompare)) as PasswordValidator
    }
}
