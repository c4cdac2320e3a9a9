/*
 * Declares the injector that fills VerifyCodeFragment's members and the factory type that creates
 * one for each fragment instance.
 */
package com.zenvitor.android.auth.di;

import com.zenvitor.android.auth.ui.verifycode.VerifyCodeFragment;

import dagger.android.AndroidInjector;

/**
 * Members injector for VerifyCodeFragment; Dagger creates it through Builder.
 */
public interface VerifyCodeFragmentComponent extends AndroidInjector<VerifyCodeFragment> {
	interface Builder extends AndroidInjector.Factory<VerifyCodeFragment> {

	}
}
