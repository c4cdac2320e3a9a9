/*
 * Static helper that gives a VerifyCodeFragment its Context by assigning activityContext,
 * replacing any earlier value.
 */
package com.zenvitor.android.auth.ui.verifycode;

import android.content.Context;

/**
 * Writes the Context straight into the fragment field, so it must stay non-private.
 */
public final class VerifyCodeFragmentInjector {

	public static void injectContext(VerifyCodeFragment m, Context context) {
		m.activityContext = context;
	}
}
