package com.zenvitor.android.network.observable

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * [InstallReferrerObservable] emits a single value with the install referrer, or "Android" when there is none.
 * When starting the [InstallReferrerClient] connection fails it emits an [Exception].
 * @param referrerClient [InstallReferrerClient] instance to fetch install referrer from PlayStore.
 */
internal class InstallReferrerObservable(private val referrerClient: InstallReferrerClient) : Single<String>() {
    override fun subscribeActual(observer: SingleObserver<in String>) {
        val listener = InstallReferrerListener(referrerClient, observer)
        observer.onSubscribe(listener)
        // If startConnection throws, the connection is ended and the Single fails rather than
        // waiting forever.
        try {
            referrerClient.startConnection(listener)
        } catch (e: Exception) {
            referrerClient.endConnection()
            observer.onError(Exception("Install Referrer Service Unavailable"))
        }
    }

    private class InstallReferrerListener(
            private var referrerClient: InstallReferrerClient,
            private val observer: SingleObserver<in String>
    ) : Disposable, InstallReferrerStateListener {
        override fun dispose() {
            referrerClient.endConnection()
        }

        /**
         * Read from the client state, so this is true whenever the client is not ready, including
         * after endConnection.
         */
        override fun isDisposed(): Boolean {
            return !referrerClient.isReady
        }

        // A connection lost before the setup result fails the Single, so that it always ends.
        override fun onInstallReferrerServiceDisconnected() {
            observer.onError(Exception("Install Referrer Service Unavailable"))
        }

        /**
         * A missing, unsupported or unavailable referrer resolves to "Android" instead of an
         * error.
         */
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    val referrerDetails = referrerClient.installReferrer
                    val referrer = referrerDetails.getInstallReferrer()
                    // An empty referrer string is treated like null.
                    if (referrer == null || referrer.isEmpty())observer.onSuccess("Android") else observer.onSuccess(referrer)

                }

                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                    observer.onSuccess("Android")
                }

                InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                    observer.onSuccess("Android")
                }
                // Any other code (disconnected, developer or permission error) fails the Single,
                // so that it always ends.
                else -> observer.onError(Exception("Install Referrer Service Unavailable"))
            }

            // The connection is closed after every setup result, so each subscription queries at
            // most once.
            referrerClient.endConnection()
        }
    }

    companion object
}
