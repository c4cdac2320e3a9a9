/*
 * Database entity of the required rule that ValidationField may hold.
 */
package com.zenvitor.android.db.entity

/**
 * Carries only its message text; this rule has no other settings.
 */
data class ValidationFieldRequired(
    val message: String
) {
    companion object
}
