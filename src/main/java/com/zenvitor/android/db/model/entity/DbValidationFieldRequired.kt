package com.zenvitor.android.db.model.entity

/**
 * Carries only its message text; this rule has no other settings.
 */
data class DbValidationFieldRequired(
    val message: String
) {
    companion object
}
