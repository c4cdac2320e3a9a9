/*
 * Constant names for home-screen resource ids, which LayoutBindingsTest checks against the
 * inflated activity_home layout.
 */
package com.zenvitor.android.hub_home;

/**
 * The home screen's bottom-navigation items and the container its tabs open in.
 */
public final class HubHomeIds {
    public static final int PRICES_ITEM_ID = R.id.navigation_prices;
    public static final int CHART_ITEM_ID = R.id.navigation_chart;
    public static final int CONTAINER_ID = R.id.content_frame;
}
