package com.zenvitor.android.model.app

/**
 * The rules of one form field; a rule that is null does not apply.
 */
data class ValidationField(
    val required: RequiredRule?,
    val length: ValidationFieldLength?,
    val regexp: ValidationFieldRegexp?
)
