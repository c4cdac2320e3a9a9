/*
 * Read-only dropdown picker built on an auto-complete field: touching it hides the keyboard and
 * opens the adapter's list, and choosing an item clears focus.
 */
package com.zenvitor.android.shared_ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

import com.zenvitor.android.shared_ui.util.KeyboardHelper

/**
 * Allows using AppCompatAutoCompleteTextView similar to Android select.
 * [adapter] to be specified for MaterialInputSpinner.
 */
class MaterialInputSpinner : AppCompatAutoCompleteTextView {
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {

        // A null key listener means the field cannot be edited by typing.
        keyListener = null
        setOnItemClickListener { _, _, _, _ -> clearFocus() }
        setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> v.performClick()
                MotionEvent.ACTION_DOWN -> {
                    KeyboardHelper.hideKeyboard(context, v)
                    (v as AppCompatAutoCompleteTextView).showDropDown()
                }
            }
            // Returning true consumes every touch event.
            true
        }
    }

    /**
     * Returning false means typed text never opens the filtered list; a touch opens it instead.
     */
    override fun enoughToFilter() = false
}
