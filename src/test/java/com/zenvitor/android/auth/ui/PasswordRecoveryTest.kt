/*
 * Walks the password recovery flow through the auth screens: the forgot-password link, sending a
 * code, entering it and choosing a new password, with codes read from the test server's output.
 * Fragments' private binding fields are read by reflection so controls are reached by name. Each
 * screen is awaited through TestServer.waitFor because transitions follow server replies. Every
 * test signs up its own new account, and direct sign-ins at the end show which password the server
 * accepts.
 */
package com.zenvitor.android.auth.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenvitor.android.App
import com.zenvitor.android.R
import com.zenvitor.android.TestServer
import com.zenvitor.android.auth.binding.AuthActionsBinding
import com.zenvitor.android.auth.binding.FragmentAuthSignInBaseBinding
import com.zenvitor.android.auth.binding.FragmentChangePasswordBaseBinding
import com.zenvitor.android.auth.binding.InputFormBinding
import com.zenvitor.android.auth.ui.changepassword.ChangePasswordFragment
import com.zenvitor.android.auth.ui.recoverpassword.RecoverPasswordFragment
import com.zenvitor.android.auth.ui.signin.SignInFragment
import com.zenvitor.android.auth.ui.verifycode.VerifyCodeFragment
import com.zenvitor.android.hub_home.ui.HomeActivity
import com.zenvitor.android.resource.ResourceStatus
import com.zenvitor.android.support.Tuple2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Password recovery from sign in's forgot-password link, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PasswordRecoveryTest {
    companion object {
        @BeforeClass @JvmStatic fun server() {
            TestServer.start()
        }
    }

    /**
     * A getter, so each use reads the current application instead of one captured when the test
     * object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val email = "recover${System.nanoTime()}@example.com"
    /**
     * Set by openRecover, which every test calls before the other helpers.
     */
    private lateinit var auth: AuthActivity

    /**
     * Waits until the container holds a fragment of type F, so it also waits out screen
     * transitions.
     */
    private inline fun <reified F : Fragment> screen(): F = TestServer.waitFor { auth.fm.findFragmentById(R.id.container) as? F }

    /**
     * The cast is to a reified type, so a field holding another binding type fails here with
     * ClassCastException.
     */
    private inline fun <reified B> binding(fragment: Fragment): B =
        fragment.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(fragment) as B

    /**
     * Texts of every TextView under view, depth first; ViewGroups add none of their own.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /**
     * Searches the whole window by exact text, so messages shown outside the fragment's own layout
     * are found too.
     */
    private fun waitForMessage(message: String) = TestServer.waitFor { texts(auth.window.decorView).firstOrNull { it == message } }


    /** A registered user opens sign in, then its forgot-password link. */
    private fun openRecover(): InputFormBinding {
        TestServer.signUp(email)
        // Built without an intent and sent straight to sign in, skipping Splash and welcome.
        auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        auth.onHaveAccount()
        TestServer.click(binding<FragmentAuthSignInBaseBinding>(screen<SignInFragment>()).authSignInForgotPasswordText)
        return binding(screen<RecoverPasswordFragment>())
    }

    private fun sendCode(recover: InputFormBinding, to: String) {
        recover.authRecoverPasswordEmailTextInputEdit.setText(to)
        TestServer.click(recover.authRecoverPasswordSendCodeBtn)
    }

    private fun enter(verify: AuthActionsBinding, code: String) {
        verify.authVerificationCodeTextInputEdit.setText(code)
        TestServer.click(verify.authVerificationCodeContinueBtn)
        // A second idle delivers anything that the first one queued.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The change password screen, once the server's password rules are set on it. */
    private fun changeScreen(): FragmentChangePasswordBaseBinding {
        val change = binding<FragmentChangePasswordBaseBinding>(screen<ChangePasswordFragment>())
        TestServer.waitFor { change.authChangePasswordTextInputEdit.filters.firstOrNull() }
        return change
    }

    /**
     * Reading consumes the server's line, so after a resend the next call gets the new code.
     */
    private fun code() = TestServer.says("verification code for $email").substringAfterLast(' ')

    private fun signIn(password: String) =
        app.component.loginInteractor.get().get(Tuple2(email, password)).blockingLast().status

    @Test
    fun recoversWithTheServersCodeThenSignsInWithTheNewPassword() {
        val recover = openRecover()
        sendCode(recover, "not-an-email")
        // The malformed address gets the app's own format string on the email field.
        assertEquals(auth.getString(R.string.auth_sign_in_invalid_email_format_text), recover.authRecoverPasswordEmailTextInput.error)
        sendCode(recover, "nobody@example.com")
        waitForMessage("No user with this email")
        assertTrue(auth.fm.findFragmentById(R.id.container) is RecoverPasswordFragment)

        sendCode(recover, " $email ") // the code goes to the trimmed address, which the next screens take
        val verify = binding<AuthActionsBinding>(screen<VerifyCodeFragment>())
        val first = code()
        // Three characters are too few; the error text is formatted with the real code's length.
        enter(verify, first.take(3))
        assertEquals(auth.getString(R.string.auth_recover_invalid_code_length_text, first.length), verify.authVerificationCodeTextInput.error)
        // The resend makes the server print a new line, which the code() call below reads; the
        // spaces around it must be trimmed by the screen for it to pass.
        TestServer.click(verify.authVerificationResendCodeBtn)
        waitForMessage(auth.getString(R.string.auth_verification_code_was_sent_text))
        enter(verify, " ${code()} ")

        val change = changeScreen()
        change.authChangePasswordTextInputEdit.setText("renewed123")
        change.authChangePasswordRepeatTextInputEdit.setText("renewed123")
        TestServer.click(change.authChangePasswordBtn)
        val home = TestServer.waitFor { shadowOf(auth).nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        assertEquals(auth.getString(R.string.auth_change_password_success), ShadowToast.getTextOfLatestToast())
        assertTrue(auth.isFinishing)
        // Only the new password signs in afterwards.
        assertEquals(ResourceStatus.SUCCESS, signIn("renewed123"))
        assertEquals(ResourceStatus.ERROR, signIn("secret123"))
    }

    @Test
    fun wrongCodeAndDifferingPasswordsAreRefusedAndTheLinksLeadBack() {
        sendCode(openRecover(), email)
        val verify = binding<AuthActionsBinding>(screen<VerifyCodeFragment>())
        val code = code()
        // code + 1 keeps the digit count except for 999999, which would become 1000000, so 100000
        // is used there instead.
        enter(verify, if (code == "999999") "100000" else (code.toInt() + 1).toString())
        waitForMessage("The verification code is wrong or has expired")
        assertTrue(auth.fm.findFragmentById(R.id.container) is VerifyCodeFragment)
        enter(verify, code)

        val change = changeScreen()
        change.authChangePasswordTextInputEdit.setText("renewed123")
        change.authChangePasswordRepeatTextInputEdit.setText("renewed124")
        TestServer.click(change.authChangePasswordBtn)
        // The mismatch error is the app's own string, shown on the repeat field.
        assertEquals(auth.getString(R.string.auth_change_password_confirmation_error), change.authChangePasswordRepeatTextInput.error)
        change.authChangePasswordTextInputEdit.setText("short")
        change.authChangePasswordRepeatTextInputEdit.setText("short")
        TestServer.click(change.authChangePasswordBtn)
        // The length error is the server's rule message, bound to this screen before changeScreen
        // returned.
        assertEquals("Password must be 8 to 30 characters", change.authChangePasswordTextInput.error)

        // Each get-back link goes one step back: from change password to recover, then from
        // recover to sign in.
        TestServer.click(change.authChangePasswordForgotGetBackText)
        TestServer.click(binding<InputFormBinding>(screen<RecoverPasswordFragment>()).authRecoverPasswordForgotGetBackText)
        TestServer.click(binding<FragmentAuthSignInBaseBinding>(screen<SignInFragment>()).authSignInForgotPasswordText)
        sendCode(binding(screen<RecoverPasswordFragment>()), email)
        // From verify code, the get-back link leads straight to sign in, as the next wait shows.
        TestServer.click(binding<AuthActionsBinding>(screen<VerifyCodeFragment>()).authVerificationCodeGetBackText)
        screen<SignInFragment>()
        // The password was never changed in this test, so the original one still signs in.
        assertEquals(ResourceStatus.SUCCESS, signIn("secret123"))
    }
}
