package com.zenvitor.android.shared_ui

import androidx.fragment.app.FragmentManager as n

interface DialogShower {
    /**
     * How id is used is left to each implementation.
     */
    fun popBackStack(fm: n, name: String?, flags: Int)
}
