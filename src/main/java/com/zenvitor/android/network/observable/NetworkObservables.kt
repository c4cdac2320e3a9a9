/*
 * Extension giving each ConnectivityManager a Unit stream of network-available events.
 */
package com.zenvitor.android.network.observable

import android.net.ConnectivityManager

import io.reactivex.Observable

fun ConnectivityManager.observeNetwork(): Observable<Unit> {
    return NetworkChangeObservable(this)
}
