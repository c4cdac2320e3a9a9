/*
 * Checks how AuthSession reads expiry from the token's exp claim and when it counts as complete,
 * and checks CryptoUtils.hmacSha256Hex against a known digest.
 */
package com.zenvitor.android.connectivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthSessionTest {

    /**
     * Only token and secret vary; the other parts are fixed non-empty values, so here isComplete
     * turns on the secret alone.
     */
    private fun session(token: String, secret: String = "s") =
        AuthSession(token, "refresh", 1L, "android", "uuid", "funnel", secret)

    /**
     * Builds a three-part token whose middle part is the encoded JSON payload; the outer parts are
     * arbitrary text.
     */
    private fun jwt(exp: Long) = "h." + CryptoUtils.base64Encode("{\"exp\":$exp}") + ".sig"

    @Test
    fun expiryIsReadFromTheTokensExpClaim() {
        val now = System.currentTimeMillis() / 1000
        assertFalse(session(jwt(now + 3600)).isExpiringSoon())
        // An exp five seconds ahead counts as expiring soon, while one an hour ahead does not.
        assertTrue(session(jwt(now + 5)).isExpiringSoon())
        // A token with no payload part to read counts as expiring.
        assertTrue(session("opaque-token").isExpiringSoon())
        // a payload in the URL-safe alphabet (its "~~~" encodes as "fn5-"), and one without "exp"
        val urlSafe = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString("{\"exp\":${now + 3600},\"n\":\"~~~~~~\"}".toByteArray())
        assertFalse(session("h.$urlSafe.sig").isExpiringSoon())
        assertTrue(session("h." + CryptoUtils.base64Encode("{}") + ".sig").isExpiringSoon())
    }

    @Test
    fun sessionIsCompleteOnlyWithEveryPart() {
        // An exp of 0 lies in the past, yet the session is still complete, so completeness does
        // not look at expiry.
        assertTrue(session(jwt(0)).isComplete())
        assertFalse(session(jwt(0), secret = "").isComplete())
    }

    @Test
    fun hmacMatchesTheRfc4231Vector() {
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
            CryptoUtils.hmacSha256Hex("what do ya want for nothing?", "Jefe"))
        assertEquals("", CryptoUtils.hmacSha256Hex("data", ""))
    }
}
