/*
 * Declares the injector that fills a RecoverPasswordFragment's members, plus the factory type
 * whose create call returns one injector per fragment instance.
 */
package com.zenvitor.android.auth.di;

import com.zenvitor.android.auth.ui.recoverpassword.RecoverPasswordFragment;

import dagger.android.AndroidInjector;

/**
 * Members injector for RecoverPasswordFragment; Dagger creates it through Builder.
 */
public interface RecoverPasswordFragmentComponent extends AndroidInjector<RecoverPasswordFragment> {
	interface Builder extends AndroidInjector.Factory<RecoverPasswordFragment> {

	}
}
