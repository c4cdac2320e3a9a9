package com.zenvitor.android.network.observable

import com.android.installreferrer.api.InstallReferrerClient

import io.reactivex.Single

/**
 * [InstallReferrerObservable] emits a single value with the install referrer, or "Android" when there is none.
 * When starting the [InstallReferrerClient] connection fails it emits an [Exception].
 */
fun InstallReferrerClient.observeInstallReferrer(): Single<String> {
    // Each subscription opens a fresh connection on this same client and closes it afterwards.
    return InstallReferrerObservable(this)
}
