package com.zenvitor.android.base

/**
 * Read-only app details: name, version code, target SDK, package and channel.
 */
interface AppInfo {
    fun getName(): String
    fun getVersionCode(): Int
    fun getTargetSdk(): Int
    fun getPackageName(): String
    fun getChannel(): String
}
