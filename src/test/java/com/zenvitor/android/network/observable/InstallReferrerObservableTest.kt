/*
 * Checks that observeInstallReferrer ends for each way a referrer client can finish its setup. It
 * uses a fake client whose startConnection calls the listener at once with the chosen outcome. An
 * unsupported feature yields the value "Android", while a developer error and a service disconnect
 * each end in an error.
 */
package com.zenvitor.android.network.observable

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import org.junit.Test

class InstallReferrerObservableTest {

    private fun clientAnswering(code: Int) = client { it.onInstallReferrerSetupFinished(code) }

    /**
     * isReady is always false and getInstallReferrer throws, so no result here can come from
     * reading a referrer.
     */
    private fun client(start: (InstallReferrerStateListener) -> Unit) = object : InstallReferrerClient() {
        override fun isReady() = false
        override fun startConnection(listener: InstallReferrerStateListener) = start(listener)
        override fun endConnection() {}
        override fun getInstallReferrer() = throw UnsupportedOperationException()
    }

    @Test
    fun everySetupResultEndsTheLookup() {
        // test() subscribes at once, and the fake answers during that subscription, so the outcome
        // can be asserted with no waiting.
        clientAnswering(InstallReferrerResponse.FEATURE_NOT_SUPPORTED).observeInstallReferrer().test().assertValue("Android")
        clientAnswering(InstallReferrerResponse.DEVELOPER_ERROR).observeInstallReferrer().test().assertError(Exception::class.java)
        client { it.onInstallReferrerServiceDisconnected() }.observeInstallReferrer().test().assertError(Exception::class.java)
    }
}
