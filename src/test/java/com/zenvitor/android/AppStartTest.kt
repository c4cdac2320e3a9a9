package com.zenvitor.android

import android.content.Intent
import com.zenvitor.android.auth.ui.AuthActivity
import com.zenvitor.android.auth.ui.welcome.WelcomeFragment
import com.zenvitor.android.hub_home.ui.HomeActivity
import com.zenvitor.android.hub_splash.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @BeforeClass @JvmStatic fun server() {
            TestServer.start()
        }
    }

    private fun launch(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val next = TestServer.waitFor { shadowOf(splash).nextStartedActivity }
        assertTrue(splash.isFinishing)
        return next
    }

    @Test
    fun freshInstallStartsAtOnboarding() {
        val next = launch()
        assertEquals(AuthActivity::class.java.name, next.component?.className)
        val auth = Robolectric.buildActivity(AuthActivity::class.java, next).setup().get()
        assertTrue(auth.supportFragmentManager.findFragmentById(R.id.container) is WelcomeFragment)
    }

    @Test
    fun afterSignUpARestartLandsOnHome() {
        val app = RuntimeEnvironment.getApplication() as App
        val email = "start${System.nanoTime()}@example.com"
        TestServer.signUp(email)

        app.onCreate() // a new process: a new object graph over the stored session
        assertEquals(HomeActivity::class.java.name, launch().component?.className)
    }
}
