package com.zenvitor.android.home;

public final class HomeStringIds {
  /**
   * A raw resource id, valid only while it matches the built resources.
   */
  public static final int SCREEN_TITLE = 2131755214;
}
