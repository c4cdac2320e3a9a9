/*
 * Declares a Dagger AndroidInjector for HomeWebFragment, with a nested factory interface that
 * creates it.
 */
package com.zenvitor.android.hub_home.di;

import com.zenvitor.android.home.presenter.HomeWebFragment;

import dagger.android.AndroidInjector;

public interface HomeSubcomponent
    extends AndroidInjector<HomeWebFragment> {
  interface InjectorFactory extends AndroidInjector.Factory<HomeWebFragment> {}
}
