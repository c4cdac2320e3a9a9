package com.zenvitor.android.model.country

/**
 * A country by its ISO code, its English name and its international phone code.
 */
data class CountryPhoneCode(
    val countryCode: String,
    val displayCountry: String,
    val phoneCode: String
)
