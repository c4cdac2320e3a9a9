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

    fun openSearch(fm: n, containerId: Int, addToBackStack: Boolean, tag: String)

    fun openDetails(fm: n, containerId: Int, addToBackStack: Boolean, tag: String, id: String, type: Int)

    fun openSettings(fm: n, containerId: Int, addToBackStack: Boolean, tag: String)

    fun openWithTitle(fm: n, containerId: Int, addToBackStack: Boolean, tag: String, title: String)

    fun replaceFragment(fm: n, containerId: Int, addToBackStack: Boolean, tag: String)

    fun addFragment(fm: n, containerId: Int, addToBackStack: Boolean, tag: String)
}
