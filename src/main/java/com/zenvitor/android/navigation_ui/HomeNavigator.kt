/*
 * Declares two ways to reach home: an Activity launch with an optional PageKind that defaults to
 * null, and a fragment call that also takes a ChartTab.
 */
package com.zenvitor.android.navigation_ui

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.zenvitor.android.shared_ui.ChartTab
import com.zenvitor.android.support.PageKind

interface HomeNavigator {
    fun openHomeActivity(activity: Activity, page: PageKind? = null)

    fun openCategoryTab(manager: FragmentManager, containerId: Int, replace: Boolean, backStackName: String?, sharedElements: PageKind?, widgetType: ChartTab)
}
