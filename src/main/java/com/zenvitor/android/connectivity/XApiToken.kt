/*
 * Carries identity fields that Gson serializes under their SerializedName keys; hmac stays null
 * until setHmac assigns it after construction.
 */
package com.zenvitor.android.connectivity

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

data class XApiToken(@SerializedName(value = "id") private val appInstanceId: Long,
                     @SerializedName("type") private val type: String,
                     @SerializedName("uuid") private val uuid: String,
                     @SerializedName(value = "timestamp") private val timestamp: LocalDateTime,
                     @SerializedName(value = "funnelCode") private val funnelCode: String,
                     @SerializedName("hmac") private var hmac: String? = null) {

  /**
   * Passing null clears the signature again, and Gson omits null fields by default.
   */
  fun setHmac(hmac: String?) {
    this.hmac = hmac
  }

}
