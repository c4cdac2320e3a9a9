package com.zenvitor.android.navigation_ui

import android.app.Activity
import androidx.fragment.app.FragmentManager as n

/**
 * Activity screens take an Activity; fragment screens take a manager, a container id, a back-stack
 * flag and a tag.
 */
interface AppNavigator {
    fun openAuth(activity: Activity, isLogged: Boolean)
    fun openOnboarding(activity: Activity)

    fun openSignUp(fm: n, containerId: Int, addToBackStack: Boolean, tag: String?)

    fun openChangePassword(fm: n, containerId: Int, addToBackStack: Boolean, tag: String?, email: String, code: Int)

    fun openRecoverPassword(fm: n, containerId: Int, addToBackStack: Boolean, tag: String?)

    fun openVerifyCode(fm: n, containerId: Int, addToBackStack: Boolean, tag: String?, email: String)

    fun openSignIn(fm: n, containerId: Int, addToBackStack: Boolean, tag: String?)

    fun openWelcome(fm: n, containerId: Int, addToBackStack: Boolean, tag: String?)
}
