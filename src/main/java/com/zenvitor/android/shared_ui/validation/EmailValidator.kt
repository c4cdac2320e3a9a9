package com.zenvitor.android.shared_ui.validation

import android.util.Patterns

import com.zenvitor.android.shared_ui.validation.checks.CharsEmptyChecker
import com.zenvitor.android.shared_ui.validation.checks.FunctionChecker

internal class EmailValidator private constructor() : ChainedValidator<CharSequence, String?>() {

    companion object Factory {
        fun build(emptyMessage: String,
                  invalidPatternErrorMessage: String): EmailValidator {
            // CharsEmptyChecker runs first, so empty input reports emptyMessage rather than the pattern
            // error. The cast is needed because withValidator returns ChainedValidator.
            return EmailValidator()
                    .withValidator(CharsEmptyChecker(emptyMessage))
                    .withValidator(EmailChecker(invalidPatternErrorMessage)) as EmailValidator
        }
    }

    /**
     * The whole text must match Android's EMAIL_ADDRESS pattern.
     */
    private data class EmailChecker(private val errorMessage: String) : FunctionChecker<CharSequence, String?>(
        check = { filledEmail -> Patterns.EMAIL_ADDRESS.matcher(filledEmail).matches() },
        error = { errorMessage }
    )
}
