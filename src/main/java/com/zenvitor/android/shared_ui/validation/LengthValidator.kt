package com.zenvitor.android.shared_ui.validation

import com.zenvitor.android.shared_ui.validation.checks.CharsEmptyChecker
import com.zenvitor.android.shared_ui.validation.checks.CharsLengthChecker

/**
 * Instances come only from createLengthValidator, which attaches the empty check before the length
 * check, so even with minLength 0 an empty value fails.
 */
class LengthValidator private constructor() : ChainedValidator<CharSequence, String>() {
    companion object Factory {
        /**
         * @return Validator checking if the value is not empty and has length within [[minLength], [maxLength]] range (inclusive)
         */
        fun createLengthValidator(minLength: Int, maxLength: Int, emptyErrorMessage: String, invalidLengthErrorMessage: String) =
            LengthValidator()
                .withValidator(CharsEmptyChecker(emptyErrorMessage))
                .withValidator(CharsLengthChecker(minLength, maxLength, invalidLengthErrorMessage)) as LengthValidator
    }
}
