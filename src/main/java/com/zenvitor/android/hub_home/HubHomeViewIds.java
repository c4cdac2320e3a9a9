/*
 * Holds activity_home view ids from R.id; contentFrame is the same id as HubHomeIds.CONTAINER_ID.
 */
package com.zenvitor.android.hub_home;

/**
 * Ids of the activity_home views that its binding finds by id.
 */
public final class HubHomeViewIds {
    public static final int contentFrame = R.id.content_frame;
    public static final int bottomNavigation = R.id.bottom_navigation;
}
