/*
 * Tests the authentication use cases through the app's real AppComponent, which reads the server
 * addresses from the system properties that TestServer sets. Each use-case observable emits a
 * LOADING resource first and its outcome last, which the result helper checks. Some tests build a
 * second AppComponent, either to show that state such as the stored session outlives a graph, or
 * to point it at an address where nothing answers. In the second case a system property is swapped
 * around the component's construction and restored in finally, so later tests are unaffected.
 */
package com.zenvitor.android.auth.repository

import com.zenvitor.android.App
import com.zenvitor.android.TestServer
import com.zenvitor.android.base_shared_model.error.CatException
import com.zenvitor.android.di.AppComponent
import com.zenvitor.android.resource.Resource
import com.zenvitor.android.resource.ResourceStatus
import com.zenvitor.android.support.Tuple2
import com.zenvitor.android.support.Tuple3
import com.zenvitor.android.support.Tuple9
import android.net.ConnectivityManager
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.Semaphore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import javax.inject.Provider

/** The use cases and interactors as the app's object graph builds them, over the stand-in server and a real database. */
@RunWith(RobolectricTestRunner::class)
class AuthGatewayTest {
    companion object {
        @BeforeClass @JvmStatic fun server() {
            // Sets the server properties before any test reads app.component.
            TestServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication() as App
    private val graph = app.component
    /**
     * nanoTime gives each test a new account on the shared server.
     */
    private val email = "gw${System.nanoTime()}@example.com"

    /**
     * Collects every emission, asserts that the first is LOADING and returns the last; it blocks
     * until the observable completes.
     */
    private fun <T> Observable<Resource<T, CatException>>.result(): Resource<T, CatException> =
        toList().blockingGet().also { assertEquals(ResourceStatus.LOADING, it.first().status) }.last()

    private fun signUp() = assertEquals(ResourceStatus.SUCCESS, graph.registerInteractor.get()
        .get(Tuple9(email, "secret123", "Ann", "Lee", "5551234", "49", "DE", "127.0.0.1", true)).result().status)

    private fun signIn(password: String) = graph.loginInteractor.get().get(Tuple2(email, password)).result()

    @Test
    fun signsUpAndInAndRestoresTheSessionInARebuiltApp() {
        // With no stored session, the check reports ERROR and no data.
        val noSession = graph.checkLoggedInteractor.get().get(Unit).blockingGet()
        assertEquals(ResourceStatus.ERROR, noSession.status)
        assertEquals(null, noSession.data)

        val rules = graph.getValidationsUseCase.get().get(false).result().data!!
        assertEquals(8, rules.registration.password.length!!.min)
        signUp()
        assertEquals("Wrong email or password", signIn("secret124").error!!.message)
        assertEquals(ResourceStatus.SUCCESS, signIn("secret123").status)

        // A fresh component shares only the App and its storage with graph, so a token here shows
        // the session was persisted by the sign in.
        val rebuilt = AppComponent(app)
        val session = rebuilt.checkLoggedInteractor.get().get(Unit).blockingGet()
        assertTrue(session.data!!.token.isNotEmpty())
        rebuilt.logoutUseCase.get().get(Unit).blockingAwait()
        // After logout, impressions still reach the server, as its log line shows.
        rebuilt.gatewayRequestUseCase.get().get("Home").blockingAwait()
        assertTrue(TestServer.says("impression log:").contains("\"site\": \"Home\""))
    }

    @Test
    fun recoversThePasswordAndReadsTextsAndCountries() {
        signUp()
        assertTrue(graph.policyInteractor.get().get(true).result().data!!.startsWith("Privacy policy"))
        assertTrue(graph.policyInteractor.get().get(false).result().data!!.startsWith("Terms and conditions"))

        assertEquals(ResourceStatus.SUCCESS, graph.getVerificationCodeInteractor.get().get(email).result().status)
        // The code is the last word of the line the server prints for this email.
        val code = TestServer.says("verification code for $email").substringAfterLast(' ').toInt()
        assertEquals(ResourceStatus.ERROR, graph.verifyCodeInteractor.get().get(Tuple2(email, code + 1)).result().status)
        assertEquals(ResourceStatus.SUCCESS, graph.verifyCodeInteractor.get().get(Tuple2(email, code)).result().status)
        assertEquals(ResourceStatus.SUCCESS, graph.changePasswordInteractor.get().get(Tuple3(email, "newSecret42", code)).result().status)
        assertEquals(ResourceStatus.SUCCESS, signIn("newSecret42").status)

        assertEquals("DE", graph.ipCountryInteractor.get().get(Unit).blockingGet().data!!.countryCode)
        val countries = graph.countryListInteractor.get().get(Unit).blockingGet()
        // The list must come already sorted by display country.
        assertEquals(countries.sortedBy { it.displayCountry }, countries)
        assertEquals("49", countries.first { it.countryCode == "DE" }.phoneCode)
    }

    @Test
    fun logsOutLocallyWhenTheServerIsDown() {
        signUp()
        // The offline component is built while the property points at a dead address; finally
        // restores it even if construction throws.
        System.setProperty("api_base_url", "http://127.0.0.1:9/")
        val offline = try { AppComponent(app) } finally { System.setProperty("api_base_url", TestServer.url) }
        // With true the failed server call is reported as ERROR and the stored session stays, as
        // the next line checks; with false the session is cleared anyway.
        assertEquals(ResourceStatus.ERROR, offline.logoutWithNetworkUseCase.get().get(true).result().status)
        assertTrue(graph.checkLoggedInteractor.get().get(Unit).blockingGet().data!!.token.isNotEmpty())
        assertEquals(ResourceStatus.SUCCESS, offline.logoutWithNetworkUseCase.get().get(false).result().status)
        assertEquals(ResourceStatus.ERROR, graph.checkLoggedInteractor.get().get(Unit).blockingGet().status)
    }

    @Test
    fun aNetworkThatComesUpDropsTheCachedIpCountry() {
        assertEquals("DE", graph.ipCountryInteractor.get().get(Unit).blockingGet().data!!.countryCode)
        System.setProperty("ip_country_url", "http://127.0.0.1:9/json")
        try {
            // another network, whose lookup does not answer: the cached country stands until it comes up
            val moved = AppComponent(app)
            assertEquals("DE", moved.ipCountryInteractor.get().get(Unit).blockingGet().data!!.countryCode)
            // Subscribing registers network callbacks on the shadow ConnectivityManager, which the
            // next line fires by hand.
            val networks = moved.observeNetworkAvailabilityUseCase.get().get(Unit).test()
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            // toList copies the callbacks first, so callbacks added or removed during onAvailable
            // do not disturb the loop.
            shadowOf(connectivity).networkCallbacks.toList().forEach { it.onAvailable(connectivity.activeNetwork!!) }
            networks.dispose()
            // Once a network came up, the cached country is gone and the lookup at the dead
            // address yields ERROR.
            assertEquals(ResourceStatus.ERROR, moved.ipCountryInteractor.get().get(Unit).blockingGet().status)
        } finally {
            System.setProperty("ip_country_url", TestServer.url + "json?fields=countryCode,query")
        }
    }

    @Test
    fun aTokenRefreshDisposedBeforeItRunsKeepsOnePermit() {
        // Reads the component's private refreshTokenHelper provider by reflection to reach the
        // helper that graph uses.
        val helper = (AppComponent::class.java.getDeclaredField("refreshTokenHelper").apply { isAccessible = true }.get(graph) as Provider<*>).get() as RefreshTokenHelper
        val io = TestScheduler()
        // With io work routed to a TestScheduler the refresh is only queued, so it can be disposed
        // before it runs; triggerActions then runs whatever is left.
        RxJavaPlugins.setIoSchedulerHandler { io }
        try {
            helper.refreshIfNeeded().subscribe().dispose()
            io.triggerActions()
        } finally {
            RxJavaPlugins.reset()
        }
        // The semaphore is a static field, read with a null receiver, and is shared by every
        // helper, so one available permit afterwards shows the disposed refresh neither held nor
        // lost one.
        val permits = RefreshTokenHelper::class.java.getDeclaredField("semaphore").apply { isAccessible = true }.get(null) as Semaphore
        assertEquals(1, permits.availablePermits())
    }
}
