/*
 * Because id comes first, callers that leave it at its default must pass the other four fields by
 * name.
 */
package com.zenvitor.android.db.entity.app

/**
 * Every tracking field is nullable; id defaults to 0 for new rows.
 */
data class TrackingData(
    val id: Long = 0,
    val trackingId: Int?,

    val subCampaignId: String?,

    val clickId: Int?,

    val fid: String?
) {
    companion object
}
