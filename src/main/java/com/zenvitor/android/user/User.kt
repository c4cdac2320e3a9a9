/*
 * Holds a user's two ids plus optional email, names and country.
 */
package com.zenvitor.android.user

data class User(val id: Long, val funnelID: Long, val email: String?, val firstName: String?, val lastName: String?, val country: String?)
