/*
 * Declares the injector for SignInFragment's members and the factory type that creates one for
 * each fragment instance.
 */
package com.zenvitor.android.auth.di;

import com.zenvitor.android.auth.ui.signin.SignInFragment;

import dagger.android.AndroidInjector;

/**
 * Members injector for SignInFragment; Dagger creates it through Builder.
 */
public interface SignInFragmentComponent extends AndroidInjector<SignInFragment> {
	interface Builder extends AndroidInjector.Factory<SignInFragment> {

	}
}
