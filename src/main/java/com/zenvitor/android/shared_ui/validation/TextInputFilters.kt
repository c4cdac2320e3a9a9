/*
 * Replaces every existing input filter on the field with a single length limit.
 */
package com.zenvitor.android.shared_ui.validation

import android.text.InputFilter

import com.google.android.material.textfield.TextInputEditText

fun TextInputEditText.setMaxLength(maxLength: Int) {
    filters = arrayOf(InputFilter.LengthFilter(maxLength))
}
