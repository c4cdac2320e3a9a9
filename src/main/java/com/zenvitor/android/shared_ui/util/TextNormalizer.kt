/*
 * Removes leading and trailing whitespace using Kotlin's String.trim.
 */
package com.zenvitor.android.shared_ui.util

object TextNormalizer {

    fun trim(text: String): String = text.trim()
}
