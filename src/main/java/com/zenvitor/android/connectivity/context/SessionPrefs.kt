/*
 * Keeps session values, such as the app instance id and the current user id, in the preferences
 * behind PrefsBase, each under its own fixed key. The getters return -1 when nothing is stored.
 * clearSession removes only the user id and the personal data use entry, so the app instance id
 * and the impression logs flag stay in place.
 */
package com.zenvitor.android.connectivity.context

import android.content.Context

class SessionPrefs(context: Context) : PrefsBase(context) {

    companion object {
        private const val SHARED_PREF_APP_INSTANCE_ID = "com.zenvitor.android.network.utils.shared_pref.SHARED_PREF_APP_INSTANCE_ID"
        private const val SHARED_PREF_IMPRESSION_LOGS = "com.zenvitor.android.network.utils.shared_pref.SHARED_PREF_IMPRESSION_LOGS"
        private const val SHARED_PREF_PERSONAL_DATA_USE = "com.zenvitor.android.network.utils.shared_pref.SHARED_PREF_PERSONAL_DATA_USE"
        private const val SHARED_PREF_CURRENT_USER_ID = "com.zenvitor.android.network.utils.shared_pref.SHARED_PREF_CURRENT_USER_ID"
    }

    fun clearSession() {
        clearCurrentUserId()
        clearPersonalDataUse()
    }

    /**
     * Returns -1 until setAppInstanceId stores a value, and again after clearAppInstanceId.
     */
    val appInstanceId: Long
        get() = getParam(SHARED_PREF_APP_INSTANCE_ID, -1L)

    val currentUserId: Long
        get() = getParam(SHARED_PREF_CURRENT_USER_ID, -1L)

    fun clearAppInstanceId() {
        removeParam(SHARED_PREF_APP_INSTANCE_ID)
    }

    fun clearCurrentUserId() {
        removeParam(SHARED_PREF_CURRENT_USER_ID)
    }

    fun clearPersonalDataUse() {
        removeParam(SHARED_PREF_PERSONAL_DATA_USE)
    }

    fun setAppInstanceId(appInstanceId: Long) {
        saveParam(SHARED_PREF_APP_INSTANCE_ID, appInstanceId)
    }

    fun setImpressionLogs(enabled: Boolean) {
        saveParam(SHARED_PREF_IMPRESSION_LOGS, enabled)
    }

    fun setCurrentUserId(currentUserId: Long) {
        saveParam(SHARED_PREF_CURRENT_USER_ID, currentUserId)
    }

}
