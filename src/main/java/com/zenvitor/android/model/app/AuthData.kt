package com.zenvitor.android.model.app

/**
 * The signed-in user's token pair.
 */
data class AuthData(
    val token: String,
    val refreshToken: String,
    val userId: Long
)
