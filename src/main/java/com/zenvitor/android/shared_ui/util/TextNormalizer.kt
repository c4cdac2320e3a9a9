package com.zenvitor.android.shared_ui.util

object TextNormalizer {

    /**
     * Runs of spaces, tabs or newlines each become one space; ends are kept. Example: "a \n\tb"
     * gives "a b".
     */
    fun collapseWhitespace(text: String): String = text.replace("\\s+".toRegex(), " ")

    fun trim(text: String): String = text.trim()
}
