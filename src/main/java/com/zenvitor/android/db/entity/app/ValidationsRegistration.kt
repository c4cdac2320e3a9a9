/*
 * The second entity nested in Validations. Each of the six entries is a full ValidationField whose
 * own three rules may still be null.
 */
package com.zenvitor.android.db.entity.app

import com.zenvitor.android.db.entity.app.ValidationField as DbValidationField

/**
 * Rules for each registration field; all six must be non-null.
 */
data class ValidationsRegistration(
    val firstName: DbValidationField,
    val lastName: DbValidationField,
    val password: DbValidationField,
    val email: DbValidationField,
    val phonePrefix: DbValidationField,
    val phone: DbValidationField
) {
    companion object
}
