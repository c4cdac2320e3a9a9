/*
 * Tests that each validator returns a pair of error message and validity flag, with a null message
 * on success. Server-supplied field rules run in a fixed order, and only the first failing rule's
 * message is reported. Robolectric provides the Android context the password test needs to build
 * an EditText.
 */
package com.zenvitor.android.shared_ui.validation

import com.zenvitor.android.model.app.RequiredRule
import com.zenvitor.android.model.app.ValidationField
import com.zenvitor.android.model.app.ValidationFieldLength
import com.zenvitor.android.model.app.ValidationFieldRegexp
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ValidatorsTest {

    /**
     * Accepts 3 to 5 lowercase letters; each rule has its own message, so a test can tell which
     * rule failed.
     */
    private val field = ValidationField(
        RequiredRule("required"),
        ValidationFieldLength(3, 5, "length"),
        ValidationFieldRegexp("[a-z]+", "pattern")
    )

    @Test
    fun serverRulesRunRequiredThenLengthThenPattern() {
        val validator = PatternValidator.build(field, true)
        assertEquals(Pair("required", false), validator.validate(""))
        // "ab" passes required, but its length of 2 is below the minimum of 3, so length reports
        // before pattern.
        assertEquals(Pair("length", false), validator.validate("ab"))
        assertEquals(Pair("pattern", false), validator.validate("ABC"))
        assertEquals(Pair(null, true), validator.validate("abcd"))
        // With the flag false, the rules are not enforced, so "ABC" passes.
        assertEquals(Pair(null, true), PatternValidator.build(field, false).validate("ABC"))
        // A field with no rules accepts even empty input.
        assertEquals(Pair(null, true), PatternValidator.build(ValidationField(null, null, null), true).validate(""))
    }

    @Test
    fun emailAndLengthValidators() {
        val email = EmailValidator.build("empty", "invalid")
        assertEquals(Pair("empty", false), email.validate(""))
        assertEquals(Pair("invalid", false), email.validate("user@"))
        assertEquals(Pair(null, true), email.validate("user@example.com"))

        val length = LengthValidator.createLengthValidator(0, 2, "empty", "long")
        assertEquals(Pair("empty", false), length.validate(""))
        // "abc" has three characters, over the maximum of 2.
        assertEquals(Pair("long", false), length.validate("abc"))
    }

    @Test
    fun passwordConfirmationMustMatchThePasswordField() {
        val password = EditText(RuntimeEnvironment.getApplication()).apply { setText("Secret12") }
        val confirmation = PasswordValidator.createPasswordValidator("empty", "mismatch", password)
        assertEquals(Pair("empty", false), confirmation.validate(""))
        // The confirmation is compared with the password field's current text.
        assertEquals(Pair("mismatch", false), confirmation.validate("Secret13"))
        assertEquals(Pair(null, true), confirmation.validate("Secret12"))
    }
}
