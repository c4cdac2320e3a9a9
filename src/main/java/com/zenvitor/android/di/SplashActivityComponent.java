/*
 * Declares an injector for SplashActivity, with a nested Builder acting as the factory that makes
 * it.
 */
package com.zenvitor.android.di;

import com.zenvitor.android.hub_splash.ui.SplashActivity;

import dagger.android.AndroidInjector;

public interface SplashActivityComponent extends AndroidInjector<SplashActivity> {

  interface Builder extends AndroidInjector.Factory<SplashActivity> {}
}
