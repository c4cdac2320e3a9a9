/*
 * Holds the integer id of the activity_home layout that the home mapper uses.
 */
package com.zenvitor.android.hub_home;

public final class HubHomeLayoutIds {
  public static final int activity_home = 2131492893;
}
