/*
 * Gson writes a name, uuid and Firebase token under the annotated JSON keys.
 */
package com.zenvitor.android.network.api.request

import com.google.gson.annotations.SerializedName

data class NetworkAppRegisterRequest(
        @SerializedName("Name") val name: String,
        @SerializedName("uuid") val uuid: String,
        @SerializedName("FirebaseToken") val firebaseToken: String
)
