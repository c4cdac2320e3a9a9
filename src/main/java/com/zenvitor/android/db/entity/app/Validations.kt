/*
 * Database root of the validation rules and the target of the ValidationsMapperFactory mapper. It
 * nests one registration entity and one login entity.
 */
package com.zenvitor.android.db.entity.app

import com.zenvitor.android.db.entity.app.ValidationsRegistration as DbValidationsRegistration
import com.zenvitor.android.db.entity.app.ValidationsLogin as DbValidationsLogin

/**
 * Groups registration and login rules; both are non-null, and id defaults to 0.
 */
data class Validations(
    val id: Long = 0,
    val registration: DbValidationsRegistration,
    val login: DbValidationsLogin
) {
    companion object
}
