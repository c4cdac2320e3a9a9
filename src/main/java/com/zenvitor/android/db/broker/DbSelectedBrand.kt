/*
 * Immutable pair linking a user id to a brand id.
 */
package com.zenvitor.android.db.broker

data class DbSelectedBrand (
    val userId: Long,
    val brandId: Long
) {
    companion object;
}
