/*
 * Answers AppInfo from the Context. The label, version code, target SDK and package name come from
 * the package manager and application info, and the two URLs come from setting. Only packageInfo
 * is read once, at construction; every other value is looked up again on each access.
 */
package com.zenvitor.android.base

import android.content.Context
import com.zenvitor.android.R

/**
 * The app's details from its package, and the server addresses from settings.xml, where a Java
 * system property of the same name overrides each (tests and the start command point them at the
 * stand-in server).
 */
class AppInfoImpl(private val context: Context) : AppInfo {
    private val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    override val name: String get() = context.applicationInfo.loadLabel(context.packageManager).toString()
    @Suppress("DEPRECATION")
    override val versionCode: Int get() = packageInfo.versionCode
    override val targetSdk: Int get() = context.applicationInfo.targetSdkVersion
    override val packageName: String get() = context.packageName
    override val apiBaseUrl: String get() = setting("api_base_url", R.string.api_base_url)
    override fun getFunnelCode(): String = context.packageName

    val ipCountryUrl: String get() = setting("ip_country_url", R.string.ip_country_url)

    /**
     * Reads the property on every call, so a property set later changes the next read.
     */
    private fun setting(name: String, id: Int): String = System.getProperty(name) ?: context.getString(id)
}
