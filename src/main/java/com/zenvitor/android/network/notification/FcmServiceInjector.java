/*
 * Member-injection helpers that write a PendingIntentProvider and an AppInfo directly into an
 * FCMService's fields, each independent of the other.
 */
package com.zenvitor.android.network.notification;

import com.zenvitor.android.base.AppInfo;
import com.zenvitor.android.intents.PendingIntentProvider;

public final class FcmServiceInjector {

    public static void injectPendingIntentProvider(FCMService instance, PendingIntentProvider pendingIntentProvider) {
        instance.notificationNavigation = pendingIntentProvider;
    }

    public static void injectAppInfo(FCMService instance, AppInfo appInfo) {
        instance.appConfig = appInfo;
    }
}
