/*
 * Registration form rules, one NetworkValidationField per input: names, password, email, phone
 * prefix and phone; the PascalCase SerializedName keys, not the property names, must match the
 * JSON.
 */
package com.zenvitor.android.network.dto

import com.google.gson.annotations.SerializedName

data class NetworkValidationsRegistration(
    @SerializedName("FirstName")
    val firstName: NetworkValidationField,
    @SerializedName("LastName")
    val lastName: NetworkValidationField,
    @SerializedName("Password")
    val password: NetworkValidationField,
    @SerializedName("Email")
    val email: NetworkValidationField,
    @SerializedName("PhonePrefix")
    val phonePrefix: NetworkValidationField,
    @SerializedName("Phone")
    val phone: NetworkValidationField
)
