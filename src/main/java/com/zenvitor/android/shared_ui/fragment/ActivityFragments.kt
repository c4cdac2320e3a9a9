/*
 * Gives access to an activity's support fragment manager through a companion helper; the class
 * itself holds no state.
 */
package com.zenvitor.android.shared_ui.fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

abstract class ActivityFragments {
    companion object {
        fun fragmentManagerOf(activity: AppCompatActivity): FragmentManager =
            activity.supportFragmentManager
    }
}
