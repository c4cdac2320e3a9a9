/*
 * Gson model of one leaderboard entry keyed by UserID, with nullable name and country text and
 * non-null Int fields Num, Rating and Points.
 */
package com.zenvitor.android.network.leaderboard

import com.google.gson.annotations.SerializedName

data class NetworkLeaderboard(
    @SerializedName("UserID")
    val userId: Long,
    @SerializedName("Num")
    val num: Int,
    @SerializedName("FirstName")
    val firstName: String?,
    @SerializedName("LastName")
    val lastName: String?,
    @SerializedName("Country")
    val country: String?,
    @SerializedName("Rating")
    val rating: Int,
    @SerializedName("Points")
    val points: Int
)
