/*
 * Declares an injector for HomeActivity, with a nested Builder acting as the factory that makes
 * it.
 */
package com.zenvitor.android.di;

import com.zenvitor.android.hub_home.ui.HomeActivity;

import dagger.android.AndroidInjector;

public interface HomeActivityComponent extends AndroidInjector<HomeActivity> {

  interface Builder extends AndroidInjector.Factory<HomeActivity> {}
}
