/*
 * Holds a broker brand's identity, minimum deposit, description and active flag; its text fields
 * may be null.
 */
package com.zenvitor.android.trading

data class AlternativeBroker(
    val brandId: Long,
    val brandName: String?,
    val brandUrl: String?,
    val brandImageUrl: String?,
    val minDeposit: Int,
    val description: String?,
    val isActive: Boolean
)
