/*
 * Gson model of a user as the server returns it, mapping capitalised keys such as UserID onto
 * properties; email, names, tokens and brands may be null.
 */
package com.zenvitor.android.network.auth

import com.zenvitor.android.network.trading.NetworkActiveBroker
import com.google.gson.annotations.SerializedName

data class NetworkUser(
    @SerializedName("UserID")
    val id: Long,
    @SerializedName("FunnelID")
    val funnelID: Long,
    @SerializedName("Email")
    val email: String?,
    @SerializedName("FirstName")
    val firstName: String?,
    @SerializedName("LastName")
    val lastName: String?,
    @SerializedName("Country")
    val country: String?,
    @SerializedName("token")
    val token: String?,
    @SerializedName("refreshToken")
    val refreshToken: String?,
    @SerializedName("Brands")
    val brands: List<NetworkActiveBroker>?
)
