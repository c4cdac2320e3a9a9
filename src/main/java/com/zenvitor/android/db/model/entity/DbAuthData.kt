package com.zenvitor.android.db.model.entity

/**
 * Token pair stored per user; UserDao.getAuthData looks it up by userId.
 */
data class DbAuthData(
    val token: String,
    val refreshToken: String,
    val userId: Long
) {
    companion object
}
