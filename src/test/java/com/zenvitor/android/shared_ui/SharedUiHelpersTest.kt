/*
 * Covers three shared helpers: how ViewModelFactory finds a creator by class, how TextView.linkify
 * builds clickable spans, and how PhoneHints splits a number into country code and national part.
 * The nested view-model classes give the factory an exact class, a supertype of a registered class
 * and an unrelated class.
 */
package com.zenvitor.android.shared_ui

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.lifecycle.ViewModel
import org.robolectric.RuntimeEnvironment
import com.zenvitor.android.shared_ui.span.linkify
import com.zenvitor.android.shared_ui.util.PhoneHints
import com.zenvitor.android.support.Tuple2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class SharedUiHelpersTest {

    /**
     * Open so that SignUpViewModel can extend it, giving the factory a requested class that is a
     * supertype of the registered one.
     */
    open class ScreenViewModel : ViewModel()
    class SignUpViewModel : ScreenViewModel()
    class OtherViewModel : ViewModel()

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun viewModelFactoryTakesTheExactCreatorThenARegisteredSubtype() {
        val signUp = SignUpViewModel()
        /**
         * Only SignUpViewModel is registered, and its provider always returns the same instance,
         * so assertSame shows which creator was used.
         */
        val factory = ViewModelFactory(mapOf(SignUpViewModel::class.java to Provider<ViewModel> { signUp }))
        assertSame(signUp, factory.create(SignUpViewModel::class.java))
        /**
         * No creator is keyed on ScreenViewModel, so the factory falls back to the registered
         * subtype.
         */
        assertSame(signUp, factory.create(ScreenViewModel::class.java))
        val unknown = runCatching { factory.create(OtherViewModel::class.java) }.exceptionOrNull()
        /**
         * An unrelated class with no creator fails with IllegalArgumentException.
         */
        assertEquals(IllegalArgumentException::class.java, unknown?.javaClass)
    }

    @Test
    fun linkifyKeepsEveryLinkOfTheSameText() {
        val clicked = mutableListOf<String>()
        val text = TextView(context)
        val full = "I accept the Terms and the Privacy Policy"
        // Both calls pass the same full text, so the second call must keep the span the first one
        // made.
        text.linkify(full, "Terms", onLinkClicked = { clicked += "terms" })
        text.linkify(full, "Privacy Policy", onLinkClicked = { clicked += "privacy" })

        val spanned = text.text as Spanned
        val links = spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
            .sortedBy { spanned.getSpanStart(it) }
        assertEquals(listOf("Terms", "Privacy Policy"),
            links.map { spanned.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)).toString() })
        links.forEach { it.onClick(text) }
        // Each span runs its own callback.
        assertEquals(listOf("terms", "privacy"), clicked)

        // another text on the same view replaces the first
        text.linkify("Read the Terms", "Terms", onLinkClicked = {})
        // The new text replaces the old one on the view.
        assertEquals("Read the Terms", text.text.toString())
    }

    @Test
    fun phoneNumbersSplitIntoCountryCodeAndNationalNumber() {
        // Without a plus sign the digits are still split: 44, then 2079460958.
        assertEquals(Tuple2("44", "2079460958"), PhoneHints.parsePhoneNumber("442079460958", context))
        assertEquals(Tuple2("1", "6502530000"), PhoneHints.parsePhoneNumber("+16502530000", context))
        // An empty string gives null, not a pair of empty parts.
        assertNull(PhoneHints.parsePhoneNumber("", context))
    }
}
