/*
 * Holds the web-view fragment layout id that the binding classes inflate.
 */
package com.zenvitor.android.home;

public final class LayoutIds {
  public static final int FRAGMENT_WEB_VIEW = 2131492917;
}
