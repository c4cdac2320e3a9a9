/*
 * Dagger factory for WelcomeViewModel, which needs nothing injected. Callers share one factory
 * through getInstance, while get and newInstance each construct a new view model.
 */
package com.zenvitor.android.auth.ui.welcome;

import dagger.internal.Factory;

/**
 * Needs no dependencies, so one shared factory suffices; get() still returns a new
 * WelcomeViewModel each time.
 */
public final class WelcomeViewModelFactory implements Factory<WelcomeViewModel> {

	/**
	 * JVM class initialization of the holder gives every thread the same instance without locking.
	 */
	public static WelcomeViewModelFactory getInstance() {
		return WelcomeViewModelFactory.HomeFragmentFactoryHolder.INSTANCE;
	}

	/**
	 * Used by get; callers holding no factory can call it directly for the same result.
	 */
	public static WelcomeViewModel newInstance() {
		return new WelcomeViewModel();
	}

	@Override
	public WelcomeViewModel get() {
		return newInstance();
	}

	// Holds the shared factory instance, created on first use.
	private static final class HomeFragmentFactoryHolder {
		private static final WelcomeViewModelFactory INSTANCE = new WelcomeViewModelFactory();
	}
}
