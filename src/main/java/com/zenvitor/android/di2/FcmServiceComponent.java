/*
 * Neither interface adds anything of its own, so inject and create come wholly from
 * AndroidInjector and AndroidInjector.Factory.
 */
package com.zenvitor.android.di2;

import com.zenvitor.android.network.notification.FCMService;

import dagger.android.AndroidInjector;

/**
 * Injects members into FCMService. Builder is the factory that creates an injector for each
 * service instance.
 */
public interface FcmServiceComponent extends AndroidInjector<FCMService> {
  interface Builder extends AndroidInjector.Factory<FCMService> {
  }
}
