/*
 * Declares the injector for SignUpFragment's members and the factory type that creates one for
 * each fragment instance.
 */
package com.zenvitor.android.auth.di;

import com.zenvitor.android.auth.ui.signup.SignUpFragment;

import dagger.android.AndroidInjector;

/**
 * Members injector for SignUpFragment; Dagger creates it through Builder.
 */
public interface SignUpFragmentComponent extends AndroidInjector<SignUpFragment> {
	interface Builder extends AndroidInjector.Factory<SignUpFragment> {

	}
}
