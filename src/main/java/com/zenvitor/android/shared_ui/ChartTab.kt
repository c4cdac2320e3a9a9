/*
 * The two tab kinds passed to HomeNavigator.openCategoryTab.
 */
package com.zenvitor.android.shared_ui

enum class ChartTab {
    PRICES,
    CHART
}
