/*
 * Database form of one input field's rules. It combines the required, length and regexp entities,
 * imported under Db aliases so they read apart from the app-model classes of the same names.
 */
package com.zenvitor.android.db.entity.app

import com.zenvitor.android.db.entity.ValidationFieldRequired as DbValidationFieldRequired
import com.zenvitor.android.db.entity.app.ValidationFieldLength as DbValidationFieldLength
import com.zenvitor.android.db.entity.app.ValidationFieldRegexp as DbValidationFieldRegexp

/**
 * Any of the three rules may be null, so readers must check each.
 */
data class ValidationField(
    val required: DbValidationFieldRequired?,
    val length: DbValidationFieldLength?,
    val regexp: DbValidationFieldRegexp?
) {
    companion object
}
