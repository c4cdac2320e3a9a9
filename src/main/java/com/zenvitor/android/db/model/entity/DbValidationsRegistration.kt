package com.zenvitor.android.db.model.entity

/**
 * Rules for each registration field; all six must be non-null.
 */
data class DbValidationsRegistration(
    val firstName: DbValidationField,
    val lastName: DbValidationField,
    val password: DbValidationField,
    val email: DbValidationField,
    val phonePrefix: DbValidationField,
    val phone: DbValidationField
) {
    companion object
}
