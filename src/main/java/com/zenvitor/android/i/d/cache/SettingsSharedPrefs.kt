/*
 * Preferences holder for settings that only inherits PrefsBase behaviour.
 */
package com.zenvitor.android.i.d.cache

import android.content.Context
import com.zenvitor.android.connectivity.context.PrefsBase

class SettingsSharedPrefs(context: Context) : PrefsBase(context) {
    companion object {
    }
}
