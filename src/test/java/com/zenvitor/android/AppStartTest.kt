/*
 * Robolectric tests of where the app starts, run against a TestServer started once for the class:
 * a fresh launch must lead to AuthActivity showing WelcomeFragment, and after a sign-up a rebuilt
 * object graph must send the launch to HomeActivity.
 */
package com.zenvitor.android

import com.zenvitor.android.auth.ui.AuthActivity
import com.zenvitor.android.auth.ui.welcome.WelcomeFragment
import com.zenvitor.android.hub_home.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @BeforeClass @JvmStatic fun server() {
            TestServer.start()
        }
    }


    @Test
    fun freshInstallStartsAtOnboarding() {
        val next = TestServer.launch()
        assertEquals(AuthActivity::class.java.name, next.component?.className)
        val auth = Robolectric.buildActivity(AuthActivity::class.java, next).setup().get()
        assertTrue(auth.supportFragmentManager.findFragmentById(R.id.container) is WelcomeFragment)
    }

    @Test
    fun afterSignUpARestartLandsOnHome() {
        val app = RuntimeEnvironment.getApplication() as App
        // The nanoTime suffix gives each run a new address, so repeated runs against one server do
        // not reuse an email.
        val email = "start${System.nanoTime()}@example.com"
        TestServer.signUp(email)

        app.onCreate() // a new process: a new object graph over the stored session
        assertEquals(HomeActivity::class.java.name, TestServer.launch().component?.className)
    }
}
