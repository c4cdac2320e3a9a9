/*
 * Turns ConnectivityManager network callbacks into an RxJava stream that emits one Unit for each
 * onAvailable call. Each subscription builds its own ConnectivityCallback, hands it to the
 * observer as the Disposable, then registers it, and disposing unregisters that callback. The
 * stream never completes or errors on its own.
 */
package com.zenvitor.android.network.observable

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Observable which emits when a network becomes available
 */
internal class NetworkChangeObservable(private val connectivityManager: ConnectivityManager) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>?) {
        val callback = ConnectivityCallback(connectivityManager, observer)
        // The callback goes to onSubscribe before it is registered, so the observer holds a way to
        // dispose it; the observer parameter is nullable, so every call on it uses ?.
        observer?.onSubscribe(callback)
        // A network matches if it has any one of the listed transports, because NetworkRequest
        // treats several transport types as alternatives.
        val networkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
                .apply {
                    // The Wi-Fi Aware and LoWPAN transport constants exist only from API 26 and
                    // 27, hence these version checks.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        addTransportType(NetworkCapabilities.TRANSPORT_WIFI_AWARE)
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        addTransportType(NetworkCapabilities.TRANSPORT_LOWPAN)
                    }
                }
                .build()
        connectivityManager.registerNetworkCallback(
                networkRequest,
                callback
        )
    }

    private class ConnectivityCallback(
            private var connectivityManager: ConnectivityManager,
            private val observer: Observer<in Unit>?
    ) : ConnectivityManager.NetworkCallback(), Disposable {
        private var active = true
        override fun dispose() {
            active = false
            connectivityManager.unregisterNetworkCallback(this)
        }

        override fun isDisposed(): Boolean {
            return !active
        }

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            observer?.onNext(Unit)
        }
    }


}
