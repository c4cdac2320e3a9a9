package com.zenvitor.android.model.app

/**
 * The project settings: the field rules of the sign-up and sign-in forms.
 */
data class SettingsResponse(val validations: Validations)
