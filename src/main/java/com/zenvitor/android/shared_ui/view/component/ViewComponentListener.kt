/*
 * The screen calls onBackRequested on its host to go back.
 */
package com.zenvitor.android.shared_ui.view.component

/**
 * Host of a screen that may ask to go back.
 */
interface ViewComponentListener {
    fun onBackRequested()
}
