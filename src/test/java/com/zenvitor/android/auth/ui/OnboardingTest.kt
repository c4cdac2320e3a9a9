/*
 * Drives the onboarding screens as a user would under Robolectric, from the launcher intent
 * through Splash into AuthActivity, with the app wired to the local test server. Views are found
 * by walking the view tree, picking by type or position where a screen has one widget of a kind.
 * Taps go through TestServer.click, so they clear the screens' click throttle on the emulated
 * clock. Each test first waits until sign in has bound the server's validation rules, so later
 * assertions see the server's messages and limits.
 */
package com.zenvitor.android.auth.ui

import android.os.Looper
import android.text.InputFilter.LengthFilter
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zenvitor.android.App
import com.zenvitor.android.R
import com.zenvitor.android.TestServer
import com.zenvitor.android.auth.ui.recoverpassword.RecoverPasswordFragment
import com.zenvitor.android.auth.ui.signin.SignInFragment
import com.zenvitor.android.auth.ui.signup.SignUpFragment
import com.zenvitor.android.auth.ui.terms_conditions.SignUpTermsConditionsActivity
import com.zenvitor.android.auth.ui.welcome.WelcomeFragment
import com.zenvitor.android.hub_home.ui.HomeActivity
import io.reactivex.disposables.Disposable
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Onboarding from the launcher intent against the stand-in server: welcome, sign in, terms. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    companion object {
        @BeforeClass @JvmStatic fun server() {
            TestServer.start()
        }
    }

    /**
     * Depth-first and pre-order, so the list follows layout order, and the email field comes
     * before the password field.
     */
    private fun all(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private inline fun <reified T : View> views(root: View): List<T> = all(root).filterIsInstance<T>()

    /**
     * The fragment currently in the container, or null before one is added.
     */
    private fun AuthActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.container)

    /** The screens drop taps within 500 ms (of the emulated clock) of the last one. */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(550))

    /** Splash from the launcher intent, onboarding, the welcome button, then sign in with its rules loaded. */
    private fun openSignIn(): AuthActivity {
        // The intent that Splash started is fed to AuthActivity, so it starts as the launched app
        // would.
        val auth = Robolectric.buildActivity(AuthActivity::class.java, TestServer.launch()).setup().get()
        // single() also asserts that the welcome screen holds exactly one MaterialButton.
        TestServer.click(views<MaterialButton>((auth.screen() as WelcomeFragment).requireView()).single())
        val signIn = TestServer.waitFor { auth.screen() as? SignInFragment }
        // the email field takes the server rule's max length once the rules are bound
        TestServer.waitFor { views<TextInputEditText>(signIn.requireView())[0].filters.singleOrNull { it is LengthFilter && it.max == 100 } }
        return auth
    }

    /** Types into the sign-in fields and returns their layouts (email, password). */
    private fun fill(auth: AuthActivity, email: String, password: String): List<TextInputLayout> {
        val root = auth.screen()!!.requireView()
        // The destructuring relies on email and password being the first two TextInputEditTexts in
        // tree order.
        val (emailEdit, passwordEdit) = views<TextInputEditText>(root)
        emailEdit.setText(email)
        passwordEdit.setText(password)
        // The declared return type makes views pick TextInputLayout here.
        return views(root)
    }

    private fun submit(auth: AuthActivity) = TestServer.click(views<MaterialButton>(auth.screen()!!.requireView()).single())

    @Test
    fun registeredUserSignsInFromWelcomeToHome() {
        val app = RuntimeEnvironment.getApplication() as App
        val email = "in${System.nanoTime()}@example.com"
        val auth = openSignIn()
        // The account is made after sign in is open, and logout(false) then leaves the app signed
        // out, so home can only be reached through this screen.
        TestServer.signUp(email)
        app.component.authGateway.get().logout(false).blockingGet()

        // a wrong password: the server's message
        fill(auth, email, "wrong123")
        submit(auth)
        assertEquals("Wrong email or password", TestServer.waitFor {
            // The server's message appears in the snackbar, found by the Material snackbar text id
            // anywhere in the window.
            views<TextView>(auth.window.decorView).firstOrNull { it.id == com.google.android.material.R.id.snackbar_text }?.text })

        // the right one, sent with the keyboard's Go key: the session is stored and home opens
        fill(auth, email, "secret123")
        // onEditorAction bypasses TestServer.click, so the throttle window left by the last tap
        // must be cleared here.
        pause()
        views<TextInputEditText>(auth.screen()!!.requireView())[1].onEditorAction(EditorInfo.IME_ACTION_GO)
        assertEquals(HomeActivity::class.java.name, TestServer.waitFor { shadowOf(auth).nextStartedActivity }.component?.className)
        assertTrue(auth.isFinishing)
        assertTrue(app.component.authGateway.get().checkLoggedUser().blockingGet().token.isNotEmpty())
    }

    @Test
    fun emptyAndMalformedFieldsShowTheServerRules() {
        val auth = openSignIn()
        val (emailLayout, passwordLayout) = fill(auth, "", "")
        submit(auth)
        assertEquals("Email is required", emailLayout.error?.toString())
        assertEquals("Password is required", passwordLayout.error?.toString())
        // The address fails the server's email regexp, while the one-character password raises no
        // error at this screen.
        fill(auth, "ann@example", "x")
        submit(auth)
        assertEquals("Email is not valid", emailLayout.error?.toString())
        assertNull(passwordLayout.error)
        assertTrue(auth.screen() is SignInFragment)
    }

    @Test
    fun linksOpenRecoverPasswordSignUpAndTheServersTerms() {
        val auth = openSignIn()
        val signIn = auth.screen()!!
        // Read before leaving the screen, so the test can check it is disposed once sign in's view
        // goes away.
        val signInViewEvents = SignInFragment::class.java.getDeclaredField("uiDisposables").apply { isAccessible = true }.get(signIn) as Disposable
        TestServer.click(views<TextView>(signIn.requireView()).single { it.id == R.id.auth_sign_in_forgot_password_text })
        assertTrue(auth.screen() is RecoverPasswordFragment)
        assertTrue(signInViewEvents.isDisposed) // with the view that sign in left
        // Back pops recover password, and idling lets that transaction finish before sign in is
        // looked up again.
        auth.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        TestServer.click(views<TextView>((auth.screen() as SignInFragment).requireView()).single { it.id == R.id.auth_sign_in_no_account_text })
        val signUp = TestServer.waitFor { auth.screen() as? SignUpFragment }

        // the terms link of sign up's checkbox text
        val termsText = views<TextView>(signUp.requireView()).single { it.id == R.id.auth_sign_up_terms_text }
        (termsText.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
            .minBy { (termsText.text as Spanned).getSpanStart(it) }.onClick(termsText)
        // The span's click started the terms activity; Robolectric does not launch started
        // activities, so its intent is built into one here.
        val terms = Robolectric.buildActivity(SignUpTermsConditionsActivity::class.java,
            shadowOf(auth).nextStartedActivity).setup().get()
        // The terms text arrives from the server, so it is waited for.
        val text = TestServer.waitFor { views<TextView>(terms.window.decorView).firstOrNull { it.text.startsWith("Terms and conditions of") } }
        assertTrue(text.isShown)
        assertTrue(views<TextView>(terms.window.decorView).any { it.text == terms.getString(R.string.terms_title) })
        // the toolbar's back button (its first button) shows and closes the screen
        TestServer.click(views<ImageButton>(terms.window.decorView).first().also { assertTrue(it.isShown) })
        assertTrue(terms.isFinishing)
    }
}
