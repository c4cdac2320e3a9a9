/*
 * Wraps validators for text fields in a TextInputValidator bound to a layout, with each factory
 * choosing which checks apply, and clears errors shown on layouts. The factories differ only in
 * the validator they wrap. In each case, validating sets the layout's error to the message of the
 * first check that fails.
 */
package com.zenvitor.android.shared_ui.validation

import android.widget.EditText

import com.zenvitor.android.model.app.ValidationField
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class ValidatorFactories {

    companion object Factory {

        fun fromValidationField(til: TextInputLayout, tiet: TextInputEditText,
                                validationField: ValidationField, validateRegexp: Boolean = true): TextInputValidator<CharSequence> {
            // The field's rules are read once, here. Changes made to validationField later do not
            // affect this validator.
            val validator = PatternValidator.Factory.build(validationField, validateRegexp)
            return TextInputValidator(til, tiet, validator)
        }

        fun createEmailValidator(til: TextInputLayout,
                                 tiet: TextInputEditText,
                                 emptyErrorMessage: String,
                                 invalidPatternErrorMessage: String): TextInputValidator<CharSequence> {
            // Empty input reports emptyErrorMessage; other input that fails the email pattern
            // reports invalidPatternErrorMessage.
            val validator = EmailValidator.Factory.build(emptyErrorMessage, invalidPatternErrorMessage)
            return TextInputValidator(til, tiet, validator)
        }

        /**
         * The length bounds and both messages are passed straight to
         * LengthValidator.createLengthValidator.
         */
        fun createLengthValidator(til: TextInputLayout,
                                  tiet: TextInputEditText,
                                  minLength: Int = 0,
                                  maxLength: Int = Int.MAX_VALUE,
                                  emptyErrorMessage: String,
                                  invalidLengthErrorMessage: String): TextInputValidator<CharSequence> {
            val validator =
                    LengthValidator.createLengthValidator(minLength, maxLength, emptyErrorMessage, invalidLengthErrorMessage)
            return TextInputValidator(til, tiet, validator)
        }

        /**
         * The field to compare with is handed to PasswordValidator.createPasswordValidator along
         * with both messages.
         */
        fun createPasswordConfirmValidator(til: TextInputLayout,
                                           tiet: TextInputEditText,
                                           emptyErrorMessage: String,
                                           passwordConfirmErrorMessage: String, editTextToCompare: EditText): TextInputValidator<CharSequence> {
            val validator = PasswordValidator.createPasswordValidator(emptyErrorMessage, passwordConfirmErrorMessage,
                    editTextToCompare)
            return TextInputValidator(til, tiet, validator)
        }

        /**
         * Called with no layouts, this does nothing; otherwise the error on each layout is
         * cleared.
         */
        fun clearErrors(vararg controls: TextInputLayout) = controls.forEach {
            it.error = null
        }

        /**
         * Does the same as clearErrors for a single layout.
         */
        fun clearError(control: TextInputLayout) {
            control.error = null
        }
    }
}
