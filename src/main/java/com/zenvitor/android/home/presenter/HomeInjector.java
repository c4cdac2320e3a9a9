/*
 * Assigns an AppInfo value to the appConfig field of a HomeWebFragment instance.
 */
package com.zenvitor.android.home.presenter;

import com.zenvitor.android.base.AppInfo;

public final class HomeInjector {
  public static void injectAppConfig(HomeWebFragment instance, AppInfo appConfig) {
    instance.appConfig = appConfig;
  }
}
