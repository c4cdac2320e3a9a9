package com.zenvitor.android.connectivity

import org.json.JSONObject

data class AuthSession(
    val token: String,
    val refreshToken: String,
    val appInstanceId: Long,
    val type: String,
    val uuid: String,
    val funnelCode: String,
    val secret: String
) {

  // "exp" claim (seconds) read from the token's second dot-separated segment, which may use the
  // URL-safe Base64 alphabet; 0 when there is none
  private val expiresAt: Long = token.split(".").let { parts ->
    if (parts.size > 1) JSONObject(CryptoUtils.base64Decode(parts[1].replace('-', '+').replace('_', '/'))).optLong("exp") else 0
  }

  /**
   * appInstanceId is not checked, so an id of zero still counts as complete.
   */
  fun isComplete(): Boolean = token.isNotEmpty() && refreshToken.isNotEmpty() && type.isNotEmpty() && uuid.isNotEmpty() &&
      funnelCode.isNotEmpty() && secret.isNotEmpty()

  /**
   * True when fewer than 10 seconds remain before "exp", so a token without that claim (expiresAt
   * 0) always counts as expiring.
   */
  fun isExpiringSoon(): Boolean {
    val currentSeconds = System.currentTimeMillis() / 1000

    return expiresAt - currentSeconds < 10
  }

  companion object
}
