/*
 * Groups the field rules of the registration and login forms.
 */
package com.zenvitor.android.model.app

data class Validations(
    val registration: ValidationsRegistration,
    val login: ValidationsLogin
)
