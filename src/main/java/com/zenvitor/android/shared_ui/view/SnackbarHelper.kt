package com.zenvitor.android.shared_ui.view

import android.graphics.Color
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.zenvitor.android.shared_ui.R
import com.google.android.material.snackbar.Snackbar

import timber.log.Timber

object SnackbarHelper {
    /**
     * Warns when an indefinite SnackBar is attached to a view that is not a CoordinatorLayout,
     * as it then cannot be closed with a swipe.
     */
    private fun warnIfNotSwipeDismissible(view: View, duration: Int) {
        if (view !is CoordinatorLayout) {
            if (duration == Snackbar.LENGTH_INDEFINITE)
                Timber.w("SnackBar cannot be closed with swipe!")
        }
    }

    /**
     * By default SnackBar is shown with a black background and a text colored white.
     * That's changed to opposite colors, assuring that the visibility
     * of the text is preserved.
     */
    fun styleSnackbar(rootView: View, errorMessage: String, duration: Int): Snackbar {
        // The background and text colours stay fixed whatever the theme is.
        warnIfNotSwipeDismissible(rootView, duration)

        return Snackbar.make(rootView, errorMessage, duration)
            .setBackgroundTint(Color.WHITE)
            .setTextColor(Color.BLACK)
    }

    /**
     * By default SnackBar is shown with a black background and a text colored white.
     * That's changed to opposite colors, assuring that the visibility
     * of the text is preserved.
     * SnackBar is shown with a retry action, indefinitely unless another duration is given.
     */
    fun makeRetrySnackbar(rootView: View, errorMessage: String, duration: Int = Snackbar.LENGTH_INDEFINITE, listener: View.OnClickListener? = null): Snackbar {
        // styleSnackbar runs the same check again for this duration.
        warnIfNotSwipeDismissible(rootView, duration)

        // With a null listener, Snackbar hides the retry action.
        return styleSnackbar(rootView, errorMessage, duration).setAction(R.string.snack_bar_retry_btn_text, listener)
    }
}
