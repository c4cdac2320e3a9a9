/*
 * Declares the injector that fills a ChangePasswordFragment's members, plus the factory type that
 * creates one injector for each fragment instance.
 */
package com.zenvitor.android.auth.di;

import com.zenvitor.android.auth.ui.changepassword.ChangePasswordFragment;

import dagger.android.AndroidInjector;

/**
 * Members injector for ChangePasswordFragment; Dagger creates it through Builder.
 */
public interface ChangePasswordFragmentComponent extends AndroidInjector<ChangePasswordFragment> {
	interface Builder extends AndroidInjector.Factory<ChangePasswordFragment> {

	}
}
