package com.zenvitor.android.db.model.entity

/**
 * Any of the three rules may be null, so readers must check each.
 */
data class DbValidationField(
    val required: DbValidationFieldRequired?,
    val length: DbValidationFieldLength?,
    val regexp: DbValidationFieldRegexp?
) {
    companion object
}
