/*
 * Static helpers that give a SignUpFragment its Context and AppInfo by plain assignment to its
 * fields; each call replaces whatever the field held before.
 */
package com.zenvitor.android.auth.ui.signup;

import android.content.Context;

import com.zenvitor.android.base.AppInfo;

/**
 * Writes into SignUpFragment fields directly, so they must stay non-private.
 */
public final class SignUpFragmentInjector {

	public static void injectContext(SignUpFragment m, Context context) {
		m.activityContext = context;
	}

	public static void injectNavigator(SignUpFragment m, AppInfo appConfig) {
		m.appConfig = appConfig;
	}

}
