/*
 * Static member-injection helper: callers pass the fragment and a Context, replacing any earlier
 * activityContext value.
 */
package com.zenvitor.android.auth.ui.signin;

import android.content.Context;

/**
 * Writes the Context straight into the fragment field, so it must stay non-private.
 */
public final class SignInFragmentInjector {

	public static void injectContext(SignInFragment m, Context context) {
		m.activityContext = context;
	}
}
