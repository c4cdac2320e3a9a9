package com.zenvitor.android.db.model.entity

/**
 * Every tracking field is nullable; id defaults to 0 for new rows.
 */
data class DbTrackingData(
    val id: Long = 0,
    val trackingId: Int?,

    val subCampaignId: Int?,

    val clickId: String?,

    val fid: String?
) {
    companion object
}
