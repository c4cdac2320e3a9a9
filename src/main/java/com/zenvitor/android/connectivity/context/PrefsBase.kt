/*
 * Reads, writes and removes typed values in the app's private SharedPreferences file, which is
 * named after the package, for subclasses that supply their own keys. The runtime type of the
 * value or default that is passed in picks the getter or putter, so Long, Int, String, Float and
 * Boolean are the only types handled.
 */
package com.zenvitor.android.connectivity.context

import android.content.Context
import android.content.SharedPreferences

open class PrefsBase(private val context: Context) {

    /**
     * Looked up again on every access rather than held in a field.
     */
    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    protected fun <T> getParam(paramName: String, value: T): T {
        // The default's runtime type picks the getter: a default of -1L reads with getLong, and a
        // null default matches no branch and throws.
        return when (value) {
            is Long -> preferences.getLong(paramName, value)
            is Int -> preferences.getInt(paramName, value)
            is String -> preferences.getString(paramName, value)
            is Float -> preferences.getFloat(paramName, value)
            is Boolean -> preferences.getBoolean(paramName, value)
            else -> throw ClassCastException("Type $value is not support")
        } as T
    }

    protected fun removeParam(paramName: String) {
        val editPref = preferences.edit()
        editPref.remove(paramName)
        editPref.apply()
    }

    protected fun <T> putParam(editPref: SharedPreferences.Editor, paramName: String, value: T): SharedPreferences.Editor {
        return when (value) {
            is Long -> editPref.putLong(paramName, value)
            is Int -> editPref.putInt(paramName, value)
            is String -> editPref.putString(paramName, value)
            is Float -> editPref.putFloat(paramName, value)
            is Boolean -> editPref.putBoolean(paramName, value)
            else -> throw ClassCastException("Type $value is not supported")
        }
    }

    protected fun <T> saveParam(paramName: String, value: T, useApply: Boolean = true) {
        val editPref = preferences.edit()
        putParam(editPref, paramName, value)
        // apply writes to disk in the background, while commit blocks until the write is done.
        if (useApply)
            editPref?.apply()
        else
            editPref?.commit()

    }
}
