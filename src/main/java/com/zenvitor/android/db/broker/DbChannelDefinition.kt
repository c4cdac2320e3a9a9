/*
 * Pairs a channel definition id with its optional range text.
 */
package com.zenvitor.android.db.broker

data class DbChannelDefinition(
    val id: Long,
    val channelsRange: String?
)
