/*
 * Base ViewModel that sends an impression for a screen name through an optional use case and keeps
 * at most one request alive.
 */
package com.zenvitor.android.shared_ui

import androidx.lifecycle.ViewModel
import com.zenvitor.android.factory.GatewayRequestUseCase
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import timber.log.Timber

open class ImpressionViewModel(private val impressionLogger: GatewayRequestUseCase?) : ViewModel() {

    /**
     * Starts as an already-disposed handle, so onCleared and the first logImpression can call
     * dispose without a null check.
     */
    private var disposable: Disposable = Disposables.disposed()

    override fun onCleared() {
        disposable.dispose()
    }

    fun logImpression(appName: String) {
        impressionLogger?.let {
            // Disposing first means a repeat call replaces the earlier request. With a null
            // logger, nothing is sent.
            disposable.dispose()
            disposable = it.get(appName).subscribe(
                { logImpressionSent(appName) }, { logImpressionError(it) }
            )
        }
    }

    private fun logImpressionSent(appName: String) {
        Timber.d("impression logs were sent from $appName screen")
    }

    private fun logImpressionError(error: Throwable) {
        Timber.e(error)
    }
}
