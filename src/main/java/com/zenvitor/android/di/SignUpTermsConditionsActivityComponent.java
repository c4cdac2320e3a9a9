/*
 * Declares an injector for SignUpTermsConditionsActivity, with a nested Builder interface acting
 * as the AndroidInjector factory that creates it.
 */
package com.zenvitor.android.di;

import com.zenvitor.android.auth.ui.terms_conditions.SignUpTermsConditionsActivity;

import dagger.android.AndroidInjector;

public interface SignUpTermsConditionsActivityComponent extends AndroidInjector<SignUpTermsConditionsActivity> {

  interface Builder extends AndroidInjector.Factory<SignUpTermsConditionsActivity> {}
}
