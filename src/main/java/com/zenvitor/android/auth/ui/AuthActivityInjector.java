/*
 * Static helpers that each assign one collaborator (home navigator, app navigator, fragment
 * manager) into a field of the given AuthActivity; the target activity must not be null.
 */
package com.zenvitor.android.auth.ui;

import androidx.fragment.app.FragmentManager;

import com.zenvitor.android.navigation_ui.AppNavigator;
import com.zenvitor.android.navigation_ui.HomeNavigator;

public final class AuthActivityInjector {

	/**
	 * Each call overwrites the field, so the last injection wins.
	 */
	public static void injectRouter(AuthActivity m, HomeNavigator routerHome) {
		m.navigationHome = routerHome;
	}

	public static void injectNavigator(AuthActivity m, AppNavigator navigator) {
		m.navigation = navigator;
	}

	public static void injectFragmentManager(AuthActivity m, FragmentManager fm) {
		m.fm = fm;
	}

}
