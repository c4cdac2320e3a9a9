/*
 * Static helper that gives a WelcomeFragment its Context by writing its context field, replacing
 * any earlier value.
 */
package com.zenvitor.android.auth.ui.welcome;

import android.content.Context;

/**
 * Writes the Context into the fragment's context field, so it must stay non-private.
 */
public final class WelcomeFragmentInjector {

	public static void injectContext(WelcomeFragment m, Context context) {
		m.context = context;
	}
}
