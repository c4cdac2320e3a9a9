package com.zenvitor.android.model.app

/**
 * Campaign tracking values sent with a sign-up; all empty until stored.
 */
data class TrackingData(
    val trackingId: Int? = null,
    val subCampaignId: String? = null,
    val clickId: Int? = null,
    val fid: String? = null
)
