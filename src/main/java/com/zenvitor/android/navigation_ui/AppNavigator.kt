/*
 * Declares navigation among the account screens. Two calls start screens from an Activity. The
 * others take a FragmentManager, a container view id, a back-stack flag and an optional tag, which
 * together describe the fragment transaction.
 */
package com.zenvitor.android.navigation_ui

import android.app.Activity
import androidx.fragment.app.FragmentManager

interface AppNavigator {
    fun openTermsConditions(activity: Activity, isPrivacy: Boolean)
    fun openOnboarding(activity: Activity)

    fun openSignUp(fm: FragmentManager, containerId: Int, addToBackStack: Boolean, tag: String?)

    /**
     * Besides the transaction arguments, this takes the email and the Int code that the screen
     * opens with.
     */
    fun openChangePassword(fm: FragmentManager, containerId: Int, addToBackStack: Boolean, tag: String?, email: String, code: Int)

    fun openRecoverPassword(fm: FragmentManager, containerId: Int, addToBackStack: Boolean, tag: String?)

    fun openVerifyCode(fm: FragmentManager, containerId: Int, addToBackStack: Boolean, tag: String?, email: String)

    fun openSignIn(fm: FragmentManager, containerId: Int, addToBackStack: Boolean, tag: String?)

    fun openWelcome(fm: FragmentManager, containerId: Int, addToBackStack: Boolean, tag: String?)
}
