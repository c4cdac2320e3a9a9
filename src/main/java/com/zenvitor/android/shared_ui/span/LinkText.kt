/*
 * Turns part of a TextView's text into a clickable, colored link that can also be underlined and
 * bold, and makes the view deliver clicks to it. The view's text is replaced by a SpannableString.
 * When the view already shows the same text as a SpannableString, that object is reused, so spans
 * added earlier are kept.
 */
package com.zenvitor.android.shared_ui.span

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zenvitor.android.shared_ui.ColorResIds

fun TextView.linkify(mainTextPart: String,
                     clickableTextPart: String,
                     color: Int = ContextCompat.getColor(context, ColorResIds.colorId),
                     onLinkClicked: () -> Unit,
                     underline: Boolean = false,
                     bold: Boolean = false) {
    // The clickable part must occur in mainTextPart, and only its first occurrence is linked. For
    // "Agree to Terms" and "Terms", the span covers 9 to 14.
    val clickableTextIndex = mainTextPart.indexOf(clickableTextPart)
    val clickableTextEndIndex = clickableTextIndex + clickableTextPart.length

    // Reuse spans already applied to the same text, otherwise start from the plain text.
    val spannable = (text as? SpannableString)?.takeIf { it.toString() == mainTextPart } ?: SpannableString(mainTextPart)

    val span: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onLinkClicked()
        }

        // Runs after the default link styling, so the given color and underline flag override it.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
            ds.color = color
        }
    }

    spannable.setSpan(span, clickableTextIndex, clickableTextEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    if (bold) {
        spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                clickableTextIndex,
                clickableTextEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    setText(spannable)
    // Without LinkMovementMethod, taps would not reach the ClickableSpan.
    movementMethod = LinkMovementMethod.getInstance()
}
