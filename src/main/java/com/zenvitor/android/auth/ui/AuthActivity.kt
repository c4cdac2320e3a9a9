/*
 * Hosts the welcome, sign-in, sign-up, password recovery, code verification and password change
 * screens in one container, moving between them as those fragments call back. Each move goes
 * through AppNavigator with fm and R.id.container. A changed password or a finished sign-up opens
 * the home activity through HomeNavigator and finishes this activity. The verify-code and
 * change-password screens are opened outside the back stack and removed by tag in onBackPressed.
 * The lateinit fm, navigation and navigationHome must be set before onCreate opens the first
 * screen.
 */
package com.zenvitor.android.auth.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.zenvitor.android.auth.R
import com.zenvitor.android.auth.binding.AuthBaseBinding
import com.zenvitor.android.auth.ui.changepassword.ChangePasswordFragment
import com.zenvitor.android.auth.ui.recoverpassword.RecoverPasswordFragment
import com.zenvitor.android.auth.ui.signin.SignInFragment
import com.zenvitor.android.auth.ui.signup.SignUpFragment
import com.zenvitor.android.auth.ui.verifycode.VerifyCodeFragment
import com.zenvitor.android.auth.ui.welcome.WelcomeFragment
import com.zenvitor.android.navigation_ui.AppNavigator
import com.zenvitor.android.navigation_ui.HomeNavigator
import com.zenvitor.android.shared_ui.IntentFactory
import com.zenvitor.android.shared_ui.InjectedActivity
import com.zenvitor.android.shared_ui.util.PhoneHints
import io.reactivex.disposables.CompositeDisposable

class AuthActivity : InjectedActivity(), WelcomeFragment.OnSignInListener, SignInFragment.SignInNavigator,
    RecoverPasswordFragment.OnCodeSentListener, ChangePasswordFragment.Listener, VerifyCodeFragment.VerifyCodeListener,
    SignUpFragment.Listener {

    /**
     * Created in onCreate and disposed in onDestroy.
     */
    private lateinit var uiDisposable: CompositeDisposable
    private lateinit var binding: AuthBaseBinding

    /**
     * Every navigation call reads this without a check. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fm: FragmentManager
    lateinit var navigation: AppNavigator
    lateinit var navigationHome: HomeNavigator

    companion object {
        fun createIntent(packageContext: Context): Intent = IntentFactory
            .createIntent(packageContext, AuthActivity::class.java)

    }

    private fun openStartScreen() {
        navigation.openWelcome(fm, R.id.container, false, null)
    }

    /**
     * Does nothing if no fragment has the tag. commit schedules the removal rather than running it
     * at once.
     */
    private fun removeFragment(tag: String) {
        fm.findFragmentByTag(tag)?.let {
            fm.beginTransaction().remove(it).commit()
        }
    }

    override fun onPasswordChanged() {
        navigationHome.openHomeActivity(this)
        finish()
    }

    override fun onSignUpRequested() {
        navigation.openSignUp(fm, R.id.container, false, null)
    }

    override fun onHaveAccount() {
        navigation.openSignIn(fm, R.id.container, false, null)
    }

    /**
     * onBackRequested, onGetBack and onBack all route to onBackPressed, so each of them also gets
     * its tag cleanup.
     */
    override fun onBackRequested() {
        onBackPressed()
    }

    override fun onGetBack() {
        onBackPressed()
    }

    override fun onBack() {
        onBackPressed()
    }

    override fun onForgotPasswordClicked() {
        // Change password's link leads back to recover password. Back first leaves the flow, as
        // the navigator would otherwise reuse the recover screen kept by the back stack, unseen.
        onBackPressed()
        onForgotPasswordRequested()
    }

    override fun onPhonePermissionRequired() {
        PhoneHints.requestPhonePermission(this)
    }

    /**
     * Opened without the back stack and with a tag, so onBackPressed can remove it by that tag.
     */
    override fun onCodeVerified(email:String, code: Int) {
        navigation.openChangePassword(fm, R.id.container, email = email , code = code ,
                addToBackStack = false, tag = ChangePasswordFragment.TAG)
    }

    /**
     * Unlike the other screens, recover password goes on the back stack, so back returns to the
     * screen that opened it.
     */
    override fun onForgotPasswordRequested() {
        navigation.openRecoverPassword(fm, R.id.container, true, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to every fragment that fm holds, whichever one started the request.
        fm.fragments.forEach {
            it.onActivityResult(requestCode,resultCode,data)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // These two screens are added with addToBackStack = false, so popping the back stack does
        // not take them out of the container; removing them by tag does. A missing tag does
        // nothing.
        removeFragment(VerifyCodeFragment.tag)
        removeFragment(ChangePasswordFragment.TAG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auth)
        uiDisposable = CompositeDisposable()
        // On recreation the fragment manager restores the shown fragments. The welcome screen is
        // therefore opened only on a fresh start, to avoid a second copy.
        if (savedInstanceState == null) {
            openStartScreen()
        }
    }

    override fun onDestroy() {
        uiDisposable.dispose()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hand the result of request 124 to the sign-up screen, if one is shown
        if(requestCode == 124) {
            // The safe cast skips other fragments. If no sign-up screen is shown, nothing is
            // called.
            fm.fragments.mapNotNull { it as? SignUpFragment }
                    .firstOrNull()?.requestPhoneNumber()
        }
    }

    override fun onSignUpCompleted() {
        // Sign up completed: the session is stored, so home opens as after a password change.
        navigationHome.openHomeActivity(this)
        finish()
    }

    override fun onCodeSent(email: String) {
        // Uses the same tag that onBackPressed removes, so back clears this screen too.
        navigation.openVerifyCode(fm, R.id.container, addToBackStack = false, tag = VerifyCodeFragment.tag,
                email = email)
    }

    override fun onTermsLinkClick(param: Boolean) {
        navigation.openTermsConditions(this,param)
    }
}
