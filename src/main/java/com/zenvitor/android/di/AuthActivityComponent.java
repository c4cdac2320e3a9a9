/*
 * Declares an injector for AuthActivity, whose nested Builder is the factory that creates it.
 */
package com.zenvitor.android.di;

import com.zenvitor.android.auth.ui.AuthActivity;

import dagger.android.AndroidInjector;

public interface AuthActivityComponent extends AndroidInjector<AuthActivity> {

  interface Builder extends AndroidInjector.Factory<AuthActivity> {}
}
