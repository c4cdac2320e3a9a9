/*
 * Stateless helpers for Base64 text conversion, uppercase random UUIDs and HMAC-SHA256 signatures
 * rendered as lowercase hex.
 */
package com.zenvitor.android.connectivity

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Formatter
import java.util.Locale
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object CryptoUtils {

  private fun toHex(bytes: ByteArray): String {
    val formatter = Formatter(StringBuilder(bytes.size * 2))
    for (b in bytes) {
      // %02x on a Byte prints two hex digits even for negative values, so -1 becomes ff and the
      // result is twice the byte count long.
      formatter.format("%02x", b)
    }

    return formatter.toString()
  }

  /**
   * Base64.DEFAULT wraps its output with newlines, which are removed to keep the encoded text on
   * one line.
   */
  fun base64Encode(data: String): String =
    Base64.encodeToString(data.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT).replace("\n", "")

  fun base64Decode(strEncoded: String): String = String(Base64.decode(strEncoded, Base64.DEFAULT), StandardCharsets.UTF_8)

  fun randomUuid(): String {
    return UUID.randomUUID().toString().uppercase(Locale.ENGLISH)
  }

  fun hmacSha256Hex(data: String, secretKey: String): String {
    // Any failure while setting up the Mac or hashing yields an empty string instead of an
    // exception.
    return try {
      val sha256Hmac: Mac = Mac.getInstance("HmacSHA256")
      val signingKey = SecretKeySpec(secretKey.toByteArray(), sha256Hmac.algorithm)
      sha256Hmac.init(signingKey)
      toHex(sha256Hmac.doFinal(data.toByteArray()))
    } catch (e: NoSuchAlgorithmException) {
      ""
    } catch (e: InvalidKeyException) {
      ""
    } catch (e: IllegalArgumentException) {
      ""
    } catch (e: IllegalStateException) {
      ""
    }
  }
}
