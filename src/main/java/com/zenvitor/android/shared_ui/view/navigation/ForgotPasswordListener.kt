/*
 * The screen calls onForgotPasswordClicked when that link is used.
 */
package com.zenvitor.android.shared_ui.view.navigation

/**
 * Host of a screen with a forgot-password link.
 */
interface ForgotPasswordListener {
    fun onForgotPasswordClicked()
}
