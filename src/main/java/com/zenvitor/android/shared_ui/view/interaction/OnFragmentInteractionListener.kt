/*
 * The screen calls onGetBack when its back link is used.
 */
package com.zenvitor.android.shared_ui.view.interaction

/**
 * Host of a screen with a link that goes back.
 */
interface OnFragmentInteractionListener {
    fun onGetBack()
}
