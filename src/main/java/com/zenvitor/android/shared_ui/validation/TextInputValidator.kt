/*
 * Runs a ChainedValidator on a value and shows the result on a TextInputLayout. On failure the
 * first error message is set on the layout, and on success the error is cleared.
 */
package com.zenvitor.android.shared_ui.validation

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class TextInputValidator<D> constructor(private val layout: TextInputLayout,
                                        editText: TextInputEditText,
                                        private val actualValidator: ChainedValidator<D, out CharSequence?>) :
        ValidatorChain<D, CharSequence?>() {

    fun validate(value: D): Pair<CharSequence?, Boolean> {
        // Always moves focus to a field that fails.
        return validateAndFocus(value, true)
    }

    fun validateAndFocus(value: D, focus: Boolean): Pair<CharSequence?, Boolean> {
        val result = actualValidator.validate(value)
        // The pair is returned as it came from the wrapped validator, so callers see the same
        // result.
        if (result.second.not()) {
            layout.error = result.first
            if (focus) {
                layout.editText?.requestFocus()
            }
        } else {
            layout.error = null
        }
        return result
    }
}
