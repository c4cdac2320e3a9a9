/*
 * Static member-injection helper: callers pass the fragment and a Context, and any Context already
 * held in activityContext is replaced.
 */
package com.zenvitor.android.auth.ui.recoverpassword;

import android.content.Context;

/**
 * Writes the Context straight into the fragment field, so it must stay non-private.
 */
public final class RecoverPasswordFragmentInjector {

	public static void injectContext(RecoverPasswordFragment m, Context context) {
		m.activityContext = context;
	}
}
