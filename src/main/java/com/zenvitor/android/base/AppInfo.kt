package com.zenvitor.android.base

/**
 * Read-only app details: name, version code, target SDK, package, the backend's base
 * URL and the funnel code.
 */
interface AppInfo {
    val name: String
    val versionCode: Int
    val targetSdk: Int
    val packageName: String
    val apiBaseUrl: String
    fun getFunnelCode(): String
}
