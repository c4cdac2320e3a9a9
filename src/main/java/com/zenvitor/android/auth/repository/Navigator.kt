/*
 * Declares a Callback interface and a show entry point taking a Context.
 */
package com.zenvitor.android.auth.repository

import android.content.Context

class Navigator {

    interface Callback

    companion object {
        fun show(context: Context, callback: Callback) {
        }
    }
}
