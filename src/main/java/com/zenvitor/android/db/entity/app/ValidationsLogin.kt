/*
 * Target type of the ValidationsLoginMapperFactory mapper; each field carries its own full
 * ValidationField.
 */
package com.zenvitor.android.db.entity.app

import com.zenvitor.android.db.entity.app.ValidationField as DbValidationField

/**
 * Rules for the two login fields, password and email, both non-null.
 */
data class ValidationsLogin(
    val password: DbValidationField,
    val email: DbValidationField
) {
    companion object
}
