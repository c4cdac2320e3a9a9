/*
 * Generic reply envelope: a success flag, an optional error text and a nullable payload of type T.
 */
package com.zenvitor.android.network

import com.google.gson.annotations.SerializedName

data class NetworkResponseData<T>(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("error")
    val error: String?,
    @SerializedName("data")
    val data: T?
)
