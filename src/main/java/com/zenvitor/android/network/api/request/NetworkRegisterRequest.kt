/*
 * Gson writes the sign-up payload under the annotated keys, with the password under "Pass" as the
 * login request does. Subscription is a Boolean while LoggedIn is an Int. TrackingID,
 * SubCampaignID, ClickID, FID and fingerprint are nullable, so callers may pass null for them;
 * every other field must be non-null.
 */
package com.zenvitor.android.network.api.request

import com.google.gson.annotations.SerializedName

data class NetworkRegisterRequest(
        @SerializedName("Email") val email: String,
        @SerializedName("Pass") val password: String,
        @SerializedName("FirstName") val firstName: String,
        @SerializedName("LastName") val lastName: String,
        @SerializedName("Phone") val phone: String,
        @SerializedName("PhonePrefix") val phonePrefix: String,
        @SerializedName("Country") val country: String,
        @SerializedName("Subscription") val subscription: Boolean,
        @SerializedName("Language") val language: String,
        @SerializedName("UserIP") val userIp: String,
        @SerializedName("LoggedIn") val loggedIn: Int,
        @SerializedName("TrackingID") val trackingID: Int?,
        @SerializedName("SubCampaignID") val subCampaignID: Int?,
        @SerializedName("ClickID") val clickID: String?,
        @SerializedName("FID") val fid: String?,
        @SerializedName("fingerprint") val fingerprint: String?
)
