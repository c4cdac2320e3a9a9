/*
 * App instance record mapped from JSON; projectId reads the capitalized key "ProjectId", unlike
 * the other lowercase keys.
 */
package com.zenvitor.android.network.dto

import com.google.gson.annotations.SerializedName

data class NetworkAppInstanceData(
    @SerializedName("id")
    val id: Long,
    @SerializedName("type")
    val type: String,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("ProjectId")
    val projectId: Long,
    @SerializedName("secret")
    val secret: String
)
