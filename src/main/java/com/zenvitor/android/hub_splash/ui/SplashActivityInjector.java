/*
 * Static setters that store a HomeNavigator and an AppNavigator in SplashActivity's fields. The
 * AppNavigator goes into the field named authNavigation.
 */
package com.zenvitor.android.hub_splash.ui;

import com.zenvitor.android.navigation_ui.AppNavigator;
import com.zenvitor.android.navigation_ui.HomeNavigator;

public final class SplashActivityInjector {
  public static void injectNavigation(SplashActivity instance, HomeNavigator homeNavigation) {
    instance.homeNavigation = homeNavigation;
  }

  public static void injectAuthNavigation(SplashActivity instance, AppNavigator authNavigation) {
    instance.authNavigation = authNavigation;
  }
}
