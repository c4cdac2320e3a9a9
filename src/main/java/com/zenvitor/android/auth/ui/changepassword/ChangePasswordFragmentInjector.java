/*
 * Static member-injection helper: callers pass the fragment and a Context, and any Context already
 * held in activityContext is replaced.
 */
package com.zenvitor.android.auth.ui.changepassword;

import android.content.Context;

/**
 * Writes the Context straight into the fragment field, so it must stay non-private.
 */
public final class ChangePasswordFragmentInjector {

	public static void injectContext(ChangePasswordFragment m, Context context) {
		m.activityContext = context;
	}
}
