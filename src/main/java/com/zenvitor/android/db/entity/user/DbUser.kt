package com.zenvitor.android.db.entity.user

/**
 * Id and funnelID are required; the four text fields may all be null.
 */
data class DbUser(
    val id: Long,
    val funnelID: Long,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val country: String?
) {
    companion object
}
