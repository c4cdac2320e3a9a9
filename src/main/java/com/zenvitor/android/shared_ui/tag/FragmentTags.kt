/*
 * Builds a fragment tag from a class's package and simple name, so com.a.B gives
 * com.a_FRAGMENT_TAG_B.
 */
package com.zenvitor.android.shared_ui.tag

object FragmentTags {

    private val tagProvider: (tagClass: Class<*>) -> String = { args ->
        val packageName = args.`package`?.name
        "${packageName}_FRAGMENT_TAG_${args.simpleName}"
    }

    fun tagFor(arg: Class<*>): String {
        return tagProvider.invoke(arg)
    }
}
