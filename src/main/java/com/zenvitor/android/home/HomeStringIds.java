/*
 * Holds one string resource id as a plain int constant.
 */
package com.zenvitor.android.home;

public final class HomeStringIds {
  public static final int web_view_loading_error = 2131755214;
}
