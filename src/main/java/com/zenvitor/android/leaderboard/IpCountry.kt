package com.zenvitor.android.leaderboard

/**
 * The country of the device's public address, and that address.
 */
data class IpCountry(val countryCode: String, val ip: String)
