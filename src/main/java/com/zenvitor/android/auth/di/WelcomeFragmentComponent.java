/*
 * Declares the injector for WelcomeFragment's members and the factory type that creates one for
 * each fragment instance.
 */
package com.zenvitor.android.auth.di;

import com.zenvitor.android.auth.ui.welcome.WelcomeFragment;

import dagger.android.AndroidInjector;

/**
 * Members injector for WelcomeFragment; Dagger creates it through Builder.
 */
public interface WelcomeFragmentComponent extends AndroidInjector<WelcomeFragment> {
	interface Builder extends AndroidInjector.Factory<WelcomeFragment> {

	}
}
