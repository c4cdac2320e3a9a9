/*
 * Hides the soft keyboard for a view's window and clears that view's focus; the fragment variant
 * uses the fragment's root view.
 */
package com.zenvitor.android.shared_ui.util

import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

object KeyboardHelper {

    private fun hideSoftInput(context: Context, windowToken: IBinder): Boolean {
        // A missing input method service gives false, and no hide call is made.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        return imm != null && imm.hideSoftInputFromWindow(windowToken, 0)
    }

    fun hideKeyboard(ctx: Context, v: View): Boolean {
        val windowToken = v.windowToken
        return hideSoftInput(ctx, windowToken).also {
            // Focus is cleared whether or not the keyboard was hidden.
            v.clearFocus()
        }
    }

    fun hideKeyboardFromFragment(ctx: Context, fragment: Fragment): Boolean {
        // With no fragment view, a newly created view that belongs to no window is used.
        return hideKeyboard(ctx, fragment.view?.rootView ?: View(ctx))
    }
}
