/*
 * Ids of the two bindable variables of the web-view fragment binding.
 */
package com.zenvitor.android.home;

public class BindingProperties {
  public static final int WEB_VIEW_HIDDEN = 5;

  public static final int REFRESHING = 6;
}
