package com.zenvitor.android.di;

import com.zenvitor.android.App;
import com.zenvitor.android.base.callback.Callback;

import d.a.c_2;

public final class AppModule2 implements c_2<Callback> {
  /**
   * Returns provideStorage's result for app after passing it through d.a.f_2.d.
   */
  public static Callback provideAppComponent(App app) {
    return d.a.f_2.d(AppModuleProviders.Companion.provideStorage(app));
  }
}
