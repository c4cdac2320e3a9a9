/*
 * Rules for each registration form field, one ValidationField per input, phone prefix included.
 */
package com.zenvitor.android.model.app

data class ValidationsRegistration(
    val firstName: ValidationField,
    val lastName: ValidationField,
    val password: ValidationField,
    val email: ValidationField,
    val phonePrefix: ValidationField,
    val phone: ValidationField
)
