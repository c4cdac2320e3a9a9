/*
 * Immutable value whose equals and copy cover both tokens and userId.
 */
package com.zenvitor.android.db.entity.app

/**
 * Token pair stored per user; UserDao.getAuthData looks it up by userId.
 */
data class AuthData(
    val token: String,
    val refreshToken: String,
    val userId: Long
) {
    companion object
}
