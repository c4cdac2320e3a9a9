/*
 * Writes injected dependencies straight into an App instance's injector and authUseCase fields,
 * one static setter per field, with no checks on either argument.
 */
package com.zenvitor.android;

import com.zenvitor.android.factory.AuthUseCase;

import dagger.android.DispatchingAndroidInjector;

public final class AppFieldSetter {

  public static void setDispatchingAndroidInjector(App instance, DispatchingAndroidInjector<Object> value) {
    instance.injector = value;
  }

  public static void setAuthUseCase(App instance, AuthUseCase value) {
    instance.authUseCase = value;
  }

}
