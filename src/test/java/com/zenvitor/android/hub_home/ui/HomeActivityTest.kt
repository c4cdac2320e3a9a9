/*
 * Runs HomeActivity against the test server as a freshly signed-up user. signedInHome registers a
 * new email, runs the app's onCreate again and builds the activity from the launch intent, which
 * must point at home. page finds the WebView under the current tab's fragment once it has a URL.
 * heard reads the server's log lines for this test's email to learn what the app sent. The tests
 * cover the tab pages and retry after a failed load, a rejected token ending the session, and an
 * expiring token before logout.
 */
package com.zenvitor.android.hub_home.ui

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenvitor.android.App
import com.zenvitor.android.R
import com.zenvitor.android.TestServer
import com.zenvitor.android.auth.ui.AuthActivity
import com.zenvitor.android.connectivity.CryptoUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun server() {
            TestServer.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * nanoTime keeps the email unique per test instance, so heard can pick this test's lines out
     * of the server's shared output.
     */
    private val email = "home${System.nanoTime()}@example.com"

    /** The server's next line with prefix about this test's user. */
    private fun heard(prefix: String) = generateSequence { TestServer.says(prefix) }.first { email in it }


    private fun signedInHome(): HomeActivity {
        TestServer.signUp(email)
        // Calls onCreate a second time, so the app starts over with what the sign-up left behind
        // before the launch intent is asked for.
        app.onCreate()
        val next = TestServer.launch()
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
    }

    /**
     * Depth-first search of the view tree: returns this view when it has the type and matches,
     * otherwise the first match among the children in order, or null when nothing matches.
     */
    private fun <T : View> View.find(type: Class<T>, match: (T) -> Boolean = { true }): T? =
        if (type.isInstance(this) && match(type.cast(this))) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type, match) } }

    private fun HomeActivity.page() = TestServer.waitFor {
        // A WebView with no URL has not been given its page yet, so waiting for a non-null URL
        // waits for the tab to start loading.
        supportFragmentManager.findFragmentById(R.id.content_frame)?.view?.find(WebView::class.java)?.takeIf { it.url != null }
    }

    @Test
    fun tabsShowTheirPagesUnderTheAppNameAndAFailedLoadOffersRetry() {
        val home = signedInHome()
        assertEquals("file:///android_asset/prices.html", home.page().url)
        // The impression log line for this user names the Home screen.
        assertTrue(heard("impression log:").contains("\"Home\""))
        // The toolbar text equal to the app's label is searched from the page's root view, so it
        // may sit anywhere on screen.
        assertNotNull(home.page().rootView.find(TextView::class.java) { it.text == app.applicationInfo.loadLabel(app.packageManager) })
        home.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_chart
        val chart = home.page()
        assertEquals("file:///android_asset/chart.html", chart.url)

        // Calls the deprecated error callback with ERROR_CONNECT, as the WebView does on a failed
        // connection.
        @Suppress("DEPRECATION") shadowOf(chart).webViewClient.onReceivedError(chart, WebViewClient.ERROR_CONNECT, "offline", chart.url)
        shadowOf(chart).webViewClient.onPageFinished(chart, chart.url) // the failed load ends too
        val retry = TestServer.waitFor { chart.rootView.find(Button::class.java) { it.text == home.getString(R.string.snack_bar_retry_btn_text) } }
        retry.performClick()
        // Exactly one reload shows the retry button reloads the same WebView once.
        assertEquals(1, shadowOf(chart).reloadInvocations)

        // The toolbar's back button leaves home when the page has no history.
        val back = chart.rootView.find(ImageButton::class.java)!!
        // The button is shown even though the page has no history, because back here leaves the
        // screen.
        assertEquals(View.VISIBLE, back.visibility)
        back.performClick()
        // takeIf turns false into null, so waitFor keeps polling until the activity is finishing.
        TestServer.waitFor { home.isFinishing.takeIf { it } }
    }

    @Test
    fun aRejectedTokenEndsTheSession() {
        val home = signedInHome()
        home.page()
        // The session is read and replaced through the app's own store, so the next request goes
        // out with the changed token.
        val sessions = app.component.authSessionStore.get()
        // One extra character keeps the token's shape but makes it one the server rejects.
        sessions.setSession(sessions.getSession().let { it.copy(token = it.token + "x") })
        // Switching tab makes a request that carries the altered token.
        home.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_chart
        TestServer.waitFor { home.isFinishing.takeIf { it } }
        // Exactly one toast is shown when the session ends.
        assertEquals(1, ShadowToast.shownToastCount())
        app.onCreate()
        // After startup runs again, the launch goes to the auth screen, so the session is gone.
        assertEquals(AuthActivity::class.java.name, TestServer.launch().component?.className)
    }

    @Test
    fun anExpiringTokenIsRefreshedBeforeTheServerLogout() {
        val home = signedInHome()
        val sessions = app.component.authSessionStore.get()
        // The exp is the current second, so the session already reads as expiring.
        val expiring = CryptoUtils.base64Encode("{\"exp\":${System.currentTimeMillis() / 1000}}")
        // Only the payload part is replaced; the header and signature keep their values, so the
        // token keeps three dot-separated parts.
        sessions.setSession(sessions.getSession().let { it.copy(token = it.token.split(".").let { p -> "${p[0]}.$expiring.${p[2]}" }) })
        ViewModelProvider(home)[HubHomeViewModel::class.java].logoutUser()
        TestServer.waitFor { home.isFinishing.takeIf { it } }
        // Passes only when the server logs a logout line for this user's email.
        heard("logout:")
    }
}
