/*
 * Immutable brand listing with a minimum deposit and an active flag; id defaults to null, so it
 * can be omitted.
 */
package com.zenvitor.android.db.broker

data class DbAlternativeBroker (
    val id: Long? = null,
    val brandId: Long,
    val brandName: String?,
    val brandUrl: String?,
    val brandImageUrl: String?,
    val minDeposit: Int,
    val description: String?,
    val isActive: Boolean
) {
    companion object;
}
