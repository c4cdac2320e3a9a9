/*
 * Database user record; the data class's equals and copy cover all six fields.
 */
package com.zenvitor.android.db.entity.user

/**
 * Id and funnelID are required; the four text fields may all be null.
 */
data class User(
    val userId: Long,
    val funnelId: Long,
    val login: String?,
    val firstName: String?,
    val lastName: String?,
    val country: String?
) {
    companion object
}
