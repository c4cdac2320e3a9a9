/*
 * Holds one ranking row as an immutable value; names and country may be null.
 */
package com.zenvitor.android.leaderboard

data class Leaderboard(val userId: Long, val num: Int, val firstName: String?, val lastName: String?, val country: String?, val rating: Int, val points: Int)
