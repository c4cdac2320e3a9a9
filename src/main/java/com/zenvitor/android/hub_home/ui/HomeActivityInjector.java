/*
 * Static setters that write dependencies into HomeActivity's fields one at a time. Each call
 * overwrites its field, and nothing here enforces an order or checks for null.
 */
package com.zenvitor.android.hub_home.ui;

import androidx.fragment.app.FragmentManager;

import com.zenvitor.android.navigation_ui.AppNavigator;
import com.zenvitor.android.navigation_ui.HomeNavigator;
import com.zenvitor.android.shared_ui.DialogShower;

public final class HomeActivityInjector {
  public static void injectNavigation(HomeActivity instance, HomeNavigator navigationHome) {
    instance.navigationHome = navigationHome;
  }

  public static void injectNavigator(HomeActivity instance, AppNavigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * The FragmentManager is stored in the field named fm.
   */
  public static void injectFragmentManager(HomeActivity instance, FragmentManager fragmentManager) {
    instance.fm = fragmentManager;
  }

  public static void injectPopBackStackOps(HomeActivity instance, DialogShower popBackStackOps) {
    instance.popBackStackOps = popBackStackOps;
  }
}
