/*
 * Declares a back-stack pop by name and flags on a given FragmentManager.
 */
package com.zenvitor.android.shared_ui

import androidx.fragment.app.FragmentManager

interface DialogShower {
    fun popBackStack(fm: FragmentManager, name: String?, flags: Int)
}
