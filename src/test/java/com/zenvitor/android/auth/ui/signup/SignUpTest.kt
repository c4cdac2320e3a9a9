/*
 * Drives the sign-up screen end to end under Robolectric, against the local test server that the
 * class starts once. Each test opens the form through openSignUp, which walks from the launcher
 * activity to SignUpFragment. It then waits until the view model holds the phone-code list, the IP
 * country and the server's validation rules. The tests act on views by resource id through the v,
 * text and error helpers and submit with fill. They read the outcome from the next started
 * activity, a field error or the snackbar. Every openSignUp call reassigns auth, so the helpers
 * work only after it.
 */
package com.zenvitor.android.auth.ui.signup

import android.Manifest.permission.READ_PHONE_NUMBERS
import android.Manifest.permission.READ_PHONE_STATE
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.material.textfield.TextInputLayout
import com.zenvitor.android.R
import com.zenvitor.android.TestServer
import com.zenvitor.android.auth.ui.AuthActivity
import com.zenvitor.android.auth.ui.signin.SignInFragment
import com.zenvitor.android.auth.ui.terms_conditions.SignUpTermsConditionsActivity
import com.zenvitor.android.hub_home.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    companion object {
        /**
         * Runs once before any test in the class, so every test and every openSignUp call rely on
         * the server already answering.
         */
        @BeforeClass @JvmStatic fun server() {
            TestServer.start()
        }
    }

    /**
     * Set by openSignUp, and every view helper reads through it, so calling a helper first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var auth: AuthActivity
    /**
     * The non-null assertion makes a missing id fail right here with a NullPointerException,
     * rather than passing null on to an assertion.
     */
    private fun <T : View> v(id: Int): T = auth.findViewById<T>(id)!!
    private fun text(id: Int) = v<TextView>(id).text.toString()
    /**
     * Null when the layout shows no error, which is what the assertNull checks on fields that
     * passed rely on.
     */
    private fun error(id: Int) = v<TextInputLayout>(id).error?.toString()
    /**
     * The lambda gives null until the snackbar's text view is attached and has text, so
     * TestServer.waitFor is handed nothing to return before the message appears.
     */
    private fun snackbar() = TestServer.waitFor {
        auth.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    }


    /**
     * From the launcher to the sign-up form (typing password as soon as its view exists, when given);
     * gives the country preselected from the locale once the list has loaded, then brings the network
     * up and waits for the IP country (DE from the stand-in) and the server's rules.
     */
    private fun openSignUp(password: String? = null): String {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the first click.
        auth = Robolectric.buildActivity(AuthActivity::class.java, TestServer.launch()).setup().get()
        // Registered before any navigation, so the callback also fires for the sign-up fragment's
        // view. The lookup by id gives null for other fragments, and ?. skips them. The false
        // argument limits the callback to fragments of this manager, leaving out child fragments.
        password?.let { typed -> auth.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, view: View, state: Bundle?) {
                view.findViewById<TextView>(R.id.auth_sign_up_password_text_input_edit)?.text = typed
            }
        }, false) }
        v<View>(R.id.auth_welcome_sign_in_btn).performClick()
        // Runs the posted fragment transaction, so the next screen's views are attached before
        // they are searched.
        shadowOf(Looper.getMainLooper()).idle()
        auth.findViewById<View>(R.id.auth_sign_in_no_account_text)?.performClick() // where welcome leads to sign in
        // Keyed on the fragment as store owner, so this is the same view model the screen's own
        // lookup on that fragment gets, and its LiveData can be polled here.
        val model = ViewModelProvider(TestServer.waitFor { auth.supportFragmentManager.findFragmentById(R.id.container) as? SignUpFragment })[SignUpViewModel::class.java]
        // The spinner can only show a country once the phone-code list has loaded, so the locale's
        // country is read only after this wait.
        TestServer.waitFor { model.countriesPhoneCodes.value }
        // Read before the network comes up, so this is the country chosen from the locale alone;
        // it becomes openSignUp's result.
        val localeCountry = text(R.id.auth_sign_up_country_spinner)
        val connectivity = auth.getSystemService(ConnectivityManager::class.java)!!
        // Copies the callbacks into a list first, so a callback that unregisters itself does not
        // change the set being iterated. Calling onAvailable by hand is what tells the screen the
        // network is up.
        shadowOf(connectivity).networkCallbacks.toList().forEach { it.onAvailable(connectivity.activeNetwork!!) }
        // Both waits read .data, so each ends only once the LiveData holds non-null data, not just
        // a state without it.
        TestServer.waitFor { model.ipCountry.value?.data }
        TestServer.waitFor { model.validations.value?.data }
        return localeCountry
    }

    /**
     * Sets the three text fields, puts the terms box in the wanted state and submits. Phone and
     * country stay as the screen holds them.
     */
    private fun fill(first: String, last: String, email: String, terms: Boolean) {
        v<TextView>(R.id.auth_sign_up_first_name_text_input_edit).text = first
        v<TextView>(R.id.auth_sign_up_last_name_text_input_edit).text = last
        v<TextView>(R.id.auth_sign_up_email_text_input_edit).text = email
        // Clicks only when the state differs, so fill gives the same result whatever the box held
        // before, even when a test calls it twice.
        if (v<android.widget.CheckBox>(R.id.auth_sign_up_terms_cb).isChecked != terms) v<View>(R.id.auth_sign_up_terms_cb).performClick()
        // Without this idle, a second fill in the same test could land inside the window left by
        // the previous click, and its submit would be dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the submit button takes one click in 0.5 s
        v<View>(R.id.auth_sign_up_btn).performClick()
    }

    @Test
    fun signUpWithTheDeviceNumberOpensHomeAndKeepsTheSession() {
        // the IP country replaces the locale's, with its phone code
        assertEquals("United States", openSignUp())
        // Germany's code shows without a plus sign: 49, not +49.
        assertEquals("Germany", text(R.id.auth_sign_up_country_spinner))
        assertEquals("49", text(R.id.auth_sign_up_country_code_input))
        // generated passwords pass the server's password rule
        val serverRule = Regex("^(?=.*[A-Za-z])(?=.*\\d).{8,30}$")
        // The field is already filled before any click, so the form starts with a generated
        // password; the click below checks one more generation.
        assertTrue(text(R.id.auth_sign_up_password_text_input_edit).matches(serverRule))
        v<View>(R.id.auth_sign_up_password_generator_btn).performClick()
        assertTrue(text(R.id.auth_sign_up_password_text_input_edit).matches(serverRule))
        // terms and privacy links open their screen
        val terms = v<TextView>(R.id.auth_sign_up_terms_text)
        // Every clickable span over the whole text is collected; the expected [false, true] is the
        // privacy flag of each span's opened screen, in the order getSpans returns them.
        val links = (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java)
        // Each span is clicked inside map and its intent consumed at once, so nextStartedActivity
        // always returns the screen opened by this span.
        assertEquals(listOf(false, true), links.map {
            it.onClick(terms)
            val opened = shadowOf(auth).nextStartedActivity
            assertEquals(SignUpTermsConditionsActivity::class.java.name, opened.component?.className)
            // The extra defaults to false, so a missing extra reads as the terms page.
            opened.getBooleanExtra("SignUpTermsConditionsActivity.ARG_IS_PRIVACY", false)
        })
        // the empty phone field asks for the phone permission (124), then reads the device number
        v<View>(R.id.auth_sign_up_phone_text_input_edit).performClick()
        // Request code 124 ties the permission result delivered below to this request.
        assertEquals(124, shadowOf(auth).lastRequestedPermission.requestCode)
        shadowOf(auth).nextStartedActivity // the system's permission dialog
        // The permission is granted and the line number set before the result is delivered by
        // hand, because the screen reads the device number while handling that result.
        shadowOf(auth.application).grantPermissions(READ_PHONE_NUMBERS, READ_PHONE_STATE)
        shadowOf(auth.getSystemService(TelephonyManager::class.java)).setLine1Number("+4915123456789")
        // A grant result of 0 is PERMISSION_GRANTED.
        auth.onRequestPermissionsResult(124, arrayOf(READ_PHONE_NUMBERS), intArrayOf(0))
        // +4915123456789 splits into code 49 and national part 15123456789, and only the national
        // part lands in the phone field.
        assertEquals("15123456789", text(R.id.auth_sign_up_phone_text_input_edit))

        // nanoTime makes the address new on every run, so the server does not refuse it as already
        // taken.
        fill("Ann", "Lee", "ann${System.nanoTime()}@example.com", terms = true)
        assertEquals(HomeActivity::class.java.name, TestServer.waitFor { shadowOf(auth).nextStartedActivity }.component?.className)
        // A successful submit starts HomeActivity and finishes the auth screen.
        assertTrue(auth.isFinishing)
        // A fresh launch now routes straight to home, which shows the session was kept.
        assertEquals(HomeActivity::class.java.name, TestServer.launch().component?.className)
    }

    @Test
    fun fieldRulesAndTermsStopTheSubmit() {
        // a password typed before the server's rules arrive is kept
        openSignUp(password = "typed4321")
        // Shows the screen keeps a non-empty password when the rules arrive, instead of putting a
        // generated one over it.
        assertEquals("typed4321", text(R.id.auth_sign_up_password_text_input_edit))
        // The phone is set by hand, so the phone field is not among the failures checked below.
        v<TextView>(R.id.auth_sign_up_phone_text_input_edit).text = "5551234"
        // An empty first name and an address with no dot after the @ must each raise their own
        // field error.
        fill("", "Lee", "ann@example", terms = true)
        assertEquals("First name is required", error(R.id.auth_sign_up_first_name_text_input_layout))
        assertEquals("Email is not valid", error(R.id.auth_sign_up_email_text_input_layout))
        // The last name passed, so its layout has no error; errors are set per field.
        assertNull(error(R.id.auth_sign_up_last_name_text_input_layout))

        // Same form with the fields corrected but terms unticked: the field errors clear, and the
        // terms check stops the submit instead.
        fill("Ann", "Lee", "ann${System.nanoTime()}@example.com", terms = false)
        assertNull(error(R.id.auth_sign_up_first_name_text_input_layout))
        assertEquals(auth.getString(R.string.auth_sign_up_please_accept_text), snackbar())
        // waitForOrNull is bounded by 1000, and its null result shows no activity was started
        // within that wait.
        assertNull(TestServer.waitForOrNull(1000) { shadowOf(auth).nextStartedActivity })

        // The have-an-account link swaps the container's fragment for the sign-in screen.
        v<View>(R.id.auth_sign_up_have_an_account_text).performClick()
        TestServer.waitFor { auth.supportFragmentManager.findFragmentById(R.id.container) as? SignInFragment }
    }

    @Test
    fun anEmailTheServerHasShowsItsErrorWithAHintedNumber() {
        openSignUp()
        val email = "taken${System.nanoTime()}@example.com"
        // TestServer.signUp registers the address first, so the form's own sign-up with it is
        // refused.
        TestServer.signUp(email)
        // without the permission, Google's phone-number hint picker (125) is asked
        v<View>(R.id.auth_sign_up_phone_text_input_edit).performClick()
        // A grant result of -1 is PERMISSION_DENIED, so the screen falls back to the hint picker
        // instead of reading the line number.
        auth.onRequestPermissionsResult(124, arrayOf(READ_PHONE_NUMBERS), intArrayOf(-1))
        // Captures the picker's intent together with its request code, so the result below goes
        // back to the same request.
        val picker = shadowOf(auth).nextStartedActivityForResult
        assertEquals(125, picker.requestCode)
        // The result carries a Credential whose id is the picked number, the form the hint picker
        // returns.
        shadowOf(auth).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra(Credential.EXTRA_KEY, Credential.Builder("+33612345678").build()))
        // +33612345678 splits into code 33 and national part 612345678, and the code field follows
        // the picked number rather than the IP country.
        assertEquals("612345678", text(R.id.auth_sign_up_phone_text_input_edit))
        assertEquals("33", text(R.id.auth_sign_up_country_code_input))

        fill("Ann", "Lee", email, terms = true)
        // The server's message is shown as sent, and the screen stays open.
        assertEquals("A user with this email already exists", snackbar())
        assertFalse(auth.isFinishing)
    }

    @Test
    fun aDeviceNumberOfNoListedCountryAsksForTheCountry() {
        // Permission and line number are set on the application before the activity exists, so the
        // screen can read the device number while opening, with no click on the phone field.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_NUMBERS, READ_PHONE_STATE)
        // +800 belongs to no country in the list.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).setLine1Number("+80012345678")
        // The spinner shows no country even before the network is up; the device number's code
        // displaced the locale's country.
        assertEquals("", openSignUp())
        // The code field still takes 800 from the number, though no country matches it.
        assertEquals("800", text(R.id.auth_sign_up_country_code_input))
        fill("Ann", "Lee", "ann${System.nanoTime()}@example.com", terms = true)
        // The submit is stopped by the country field's required error, which uses the sign-in
        // screen's required-field string.
        assertEquals(auth.getString(R.string.auth_sign_in_required_field_error_text), error(R.id.auth_sign_up_country_text_input_layout))
        assertFalse(auth.isFinishing)
    }
}
