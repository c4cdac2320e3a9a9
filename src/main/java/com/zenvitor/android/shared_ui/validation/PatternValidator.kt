/*
 * Builds a text validator from a ValidationField, adding one check for each rule the field
 * defines.
 */
package com.zenvitor.android.shared_ui.validation

import com.zenvitor.android.model.app.ValidationField
import com.zenvitor.android.shared_ui.validation.checks.CharsEmptyChecker
import com.zenvitor.android.shared_ui.validation.checks.FunctionChecker
import com.zenvitor.android.shared_ui.validation.checks.CharsLengthChecker

import java.util.regex.Pattern

internal class PatternValidator private constructor() : ChainedValidator<CharSequence, String?>() {

    companion object Factory {

        fun build(validationField: ValidationField, validateRegexp: Boolean): PatternValidator {
            val validator = PatternValidator()

            // Checks run in the order they are added: empty, then length, then pattern. So an
            // empty required value reports the required message.
            validationField.required?.let {
                validator.withValidator(CharsEmptyChecker(it.message))
            }

            validationField.length?.let {
                validator.withValidator(
                        CharsLengthChecker(it.min, it.max, it.message))
            }

            // When validateRegexp is false, the regexp rule is skipped even if the field has one.
            if (validateRegexp) {
                validationField.regexp?.let {
                    // Pattern.compile throws PatternSyntaxException for an invalid pattern, and
                    // this happens at build time.
                    val patternChecker: BackendPatternChecker =
                            BackendPatternChecker(it.message, Pattern.compile(it.pattern))
                    validator.withValidator(patternChecker)
                }
            }

            // A field with none of these rules gives a validator with no checkers, which always
            // passes.
            return validator
        }
    }

    private data class BackendPatternChecker(
            private val errorMessage: String,
            private val pattern: Pattern) : FunctionChecker<CharSequence, String?>(
            check = { filledText -> pattern.matcher(filledText).matches() },
            error = { errorMessage }
    )
}
