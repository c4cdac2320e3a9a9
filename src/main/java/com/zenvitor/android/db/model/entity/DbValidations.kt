package com.zenvitor.android.db.model.entity

/**
 * Groups registration and login rules; both are non-null, and id defaults to 0.
 */
data class DbValidations(
    val id: Long = 0,
    val registration: DbValidationsRegistration,
    val login: DbValidationsLogin
) {
    companion object
}
