/*
 * The screen calls onBack when its back button is pressed.
 */
package com.zenvitor.android.shared_ui.view.listener

/**
 * Host of a screen with a back button.
 */
interface BackListener {
    fun onBack()
}
