package com.zenvitor.android.db.model.entity

/**
 * Rules for the two login fields, password and email, both non-null.
 */
data class DbValidationsLogin(
    val password: DbValidationField,
    val email: DbValidationField
) {
    companion object
}
