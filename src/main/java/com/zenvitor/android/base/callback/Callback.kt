/*
 * Interface for passing a single untyped result, which may be null, to a listener.
 */
package com.zenvitor.android.base.callback

interface Callback {
    fun onResult(obj: Any?)
}
