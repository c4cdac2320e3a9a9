package com.zenvitor.android.shared_ui.image

import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat

class ViewImages {
    companion object {

        // A resource id of 0 leaves the current image untouched.
        @JvmStatic
        fun ImageView.setImage(value: Int) {
            when (value) {
                0 -> {
                }
                else -> setImageResource(value)
            }
        }

        /**
         * Static counterpart of setImage for callers that pass the view explicitly; a resource id
         * of 0 also leaves the current image untouched.
         */
        @JvmStatic
        fun setImageResource(imageView: ImageView, value: Int) {
            when (value) {
                0 -> {
                }
                else -> imageView.setImageResource(value)
            }
        }

        // Renders the value as HTML; a null value leaves the current text untouched.
        @JvmStatic
        fun TextView.setText(value: String?) {
            when {
                // Compact mode separates block-level elements with single line breaks rather than
                // blank lines.
                value != null -> text = HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
        }
    }
}
