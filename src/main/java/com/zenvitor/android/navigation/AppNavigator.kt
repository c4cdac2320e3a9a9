/*
 * Routes the app between screens. Activity-level moves start intents built by each target
 * activity's createIntent, while auth and home screens are swapped into a caller-given container
 * view with one FragmentManager transaction per call. Most fragment methods reuse an instance
 * found by tag, but openCategoryTab reuses one only when its widget type argument matches the
 * request and otherwise makes a new one. createPendingIntent builds an entry point that restarts
 * the task at the splash screen with the requested page.
 */
package com.zenvitor.android.navigation

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.zenvitor.android.auth.ui.AuthActivity
import com.zenvitor.android.auth.ui.changepassword.ChangePasswordFragment
import com.zenvitor.android.auth.ui.recoverpassword.RecoverPasswordFragment
import com.zenvitor.android.auth.ui.signin.SignInFragment
import com.zenvitor.android.auth.ui.signup.SignUpFragment
import com.zenvitor.android.auth.ui.terms_conditions.SignUpTermsConditionsActivity
import com.zenvitor.android.auth.ui.verifycode.VerifyCodeFragment
import com.zenvitor.android.auth.ui.welcome.WelcomeFragment
import com.zenvitor.android.home.presenter.HomeWebFragment
import com.zenvitor.android.hub_home.ui.HomeActivity
import com.zenvitor.android.hub_splash.ui.SplashActivity
import com.zenvitor.android.navigation_ui.HomeNavigator
import com.zenvitor.android.navigation_ui.AppNavigator as ScreenNavigator
import com.zenvitor.android.intents.PendingIntentProvider
import com.zenvitor.android.shared_ui.ChartTab
import com.zenvitor.android.shared_ui.DialogShower
import com.zenvitor.android.support.PageKind

/**
 * Each open* method first looks for an existing fragment by tag. If found, it is shown in the
 * same transaction; otherwise a new instance replaces the container's content. A back stack entry is only added for a
 * new instance.
 */
class AppNavigator : ScreenNavigator, HomeNavigator,
    PendingIntentProvider, DialogShower {

    /**
     * A non-null flags value replaces every flag already on the intent instead of adding to it.
     * Null keeps the intent as AuthActivity.createIntent built it.
     */
    private fun startAuthActivity(activity: Activity, flags: Int?) {
        val intent = AuthActivity.createIntent(activity)

        if (flags != null) {
            intent.flags = flags
        }

        activity.startActivity(intent)
    }

    override fun openOnboarding(caller: Activity) {
        startAuthActivity(caller, null)
    }

    /**
     * The requested page, possibly null, is passed through to HomeActivity's intent unchanged.
     */
    override fun openHomeActivity(caller: Activity, where: PageKind?) {
        caller.startActivity(HomeActivity.createIntent(caller, where))
    }

    /**
     * When an existing fragment is shown instead, addToBackStack and backStackStateName have no
     * effect.
     */
    override fun openWelcome(fragmentManager: FragmentManager, rootView: Int, addToBackStack: Boolean, backStackStateName: String?) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        var fragment = fragmentManager.findFragmentByTag(WelcomeFragment.getTag()) as WelcomeFragment?

        if (fragment == null) {
            fragment = WelcomeFragment.newInstance()
            // The tag given here is logTag, while the lookup above uses WelcomeFragment.getTag().
            // Reuse happens only when the two are equal.
            fragmentTransaction.replace(rootView, fragment, fragment.logTag)
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(backStackStateName)
            }
        } else {
            fragmentTransaction.show(fragment)
        }

        // commit() schedules the transaction rather than running it at once, and FragmentManager
        // throws if it is called after the host has saved its state.
        fragmentTransaction.commit()
    }

    /**
     * With a null name only the top entry is popped. With a name, the flags decide whether the
     * named entry itself is popped too.
     */
    override fun popBackStack(fragmentManager: FragmentManager, name: String?, flags: Int) {
        fragmentManager.popBackStack(name, flags)
    }

    override fun openSignIn(fragmentManager: FragmentManager, rootView: Int, addToBackStack: Boolean, backStackStateName: String?) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        var fragment = fragmentManager.findFragmentByTag(SignInFragment.getTag()) as SignInFragment?

        if (fragment == null) {
            fragment = SignInFragment.newInstance()
            // The fragment is later found by SignInFragment.getTag(), so reuse depends on logTag
            // holding the same value.
            fragmentTransaction.replace(rootView, fragment, fragment.logTag)
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(backStackStateName)
            }
        } else {
            fragmentTransaction.show(fragment)
        }

        fragmentTransaction.commit()
    }

    override fun openCategoryTab(
        fragmentManager: FragmentManager,
        rootView: Int,
        addToBackStack: Boolean,
        backStackStateName: String?,
        where: PageKind?,
        widgetType: ChartTab
    ) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Looked up by HomeWebFragment.TAG but added under logTag below, so the two must match for
        // the type check to see the current fragment.
        var fragment = fragmentManager.findFragmentByTag(HomeWebFragment.TAG) as HomeWebFragment?
        val type = fragment?.arguments?.get(HomeWebFragment.ARG_WIDGET_TYPE)

        // Example: the container shows the tab for one ChartTab and another is requested. The
        // types differ, so the code falls through and replaces it with a fresh fragment for the
        // new tab.
        if (fragment != null && type == widgetType) {
            fragmentTransaction.show(fragment)
            fragmentTransaction.commit()
            return
        }

        fragment = HomeWebFragment.newInstance(widgetType)
        // replace removes whatever the container held, including the fragment of the previous tab.
        fragmentTransaction.replace(rootView, fragment, fragment.logTag)
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(backStackStateName)
        }

        fragmentTransaction.commit()
    }

    override fun openTermsConditions(caller: Activity, isPrivacy: Boolean) {
        caller.startActivity(SignUpTermsConditionsActivity.createIntent(caller, isPrivacy))
    }

    override fun openChangePassword(
        fragmentManager: FragmentManager,
        rootView: Int,
        addToBackStack: Boolean,
        backStackStateName: String?,
        email: String,
        appInstanceId: Int
    ) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        var fragment = fragmentManager.findFragmentByTag(ChangePasswordFragment.TAG) as ChangePasswordFragment?

        if (fragment == null) {
            fragment = ChangePasswordFragment.newInstance(email, appInstanceId)
            // Stored under logTag and looked up by ChangePasswordFragment.TAG. The email and
            // appInstanceId only take effect when a new instance is made.
            fragmentTransaction.replace(rootView, fragment, fragment.logTag)
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(backStackStateName)
            }
        } else {
            fragmentTransaction.show(fragment)
        }

        fragmentTransaction.commit()
    }

    override fun openSignUp(
        fragmentManager: FragmentManager,
        rootView: Int,
        addToBackStack: Boolean,
        backStackStateName: String?
    ) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        var fragment = fragmentManager.findFragmentByTag(SignUpFragment.TAG) as SignUpFragment?

        if (fragment == null) {
            // Stored under logTag but found by SignUpFragment.TAG, so reuse needs both to hold the
            // same value.
            fragment = SignUpFragment.newInstance()
            fragmentTransaction.replace(rootView, fragment, fragment.logTag)

            if (addToBackStack) {
                fragmentTransaction.addToBackStack(backStackStateName)
            }
        } else {
            fragmentTransaction.show(fragment)
        }

        fragmentTransaction.commit()
    }

    override fun openVerifyCode(
        fragmentManager: FragmentManager,
        rootView: Int,
        addToBackStack: Boolean,
        backStackStateName: String?,
        email: String
    ) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        var fragment = fragmentManager.findFragmentByTag(VerifyCodeFragment.tag) as VerifyCodeFragment?

        if (fragment == null) {
            // The email argument only reaches a newly made fragment. A fragment found by
            // VerifyCodeFragment.tag keeps the email it was created with.
            fragment = VerifyCodeFragment.newInstance(email)
            fragmentTransaction.replace(rootView, fragment, fragment.logTag)

            if (addToBackStack) {
                fragmentTransaction.addToBackStack(backStackStateName)
            }
        } else {
            fragmentTransaction.show(fragment)
        }

        fragmentTransaction.commit()
    }

    override fun openRecoverPassword(
        fragmentManager: FragmentManager,
        rootView: Int,
        addToBackStack: Boolean,
        backStackStateName: String?
    ) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        var fragment =
            fragmentManager.findFragmentByTag(RecoverPasswordFragment.TAG) as RecoverPasswordFragment?

        if (fragment == null) {
            // As in the other methods, the lookup key is RecoverPasswordFragment.TAG while the
            // stored tag is logTag.
            fragment = RecoverPasswordFragment.newInstance()
            fragmentTransaction.replace(rootView, fragment, fragment.logTag)

            if (addToBackStack) {
                fragmentTransaction.addToBackStack(backStackStateName)
            }
        } else {
            fragmentTransaction.show(fragment)
        }

        fragmentTransaction.commit()
    }

    override fun createPendingIntent(context: Context, where: PageKind?): PendingIntent {
        val intent = SplashActivity.createIntent(context, where)
        // NEW_TASK with CLEAR_TASK makes the launch drop the app's existing task and start fresh
        // from the splash screen, with where passed to its intent.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        // Request code 0 with FLAG_UPDATE_CURRENT means that a later call whose intent differs
        // from an earlier one only in extras updates that earlier PendingIntent instead of making
        // a new one. FLAG_IMMUTABLE stops the receiver from changing the intent when it is sent.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

}
