/*
 * Starts the Python backend script once per JVM as a child process, reads the port it prints on
 * its first line, and publishes the resulting base URL through system properties that the app
 * reads when its object graph is built. A daemon thread then drains the rest of stdout into a
 * queue, so tests can wait with says for lines the server prints, such as verification codes. The
 * other helpers drive Robolectric's paused main looper, so results posted to the main thread are
 * delivered before assertions run.
 */
package com.zenvitor.android

import android.content.Intent
import android.os.Looper
import android.view.View
import com.zenvitor.android.hub_splash.ui.SplashActivity
import java.time.Duration
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import kotlin.concurrent.thread
import com.zenvitor.android.resource.ResourceStatus
import com.zenvitor.android.support.Tuple9
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts stubs/backend.py once for the test run and points the app's server settings at it,
 * before any test creates the app.
 */
object TestServer {
    /**
     * Filled by the reader thread started in url and consumed by says; lines that come before the
     * one a caller asks for are dropped.
     */
    private val output = LinkedBlockingQueue<String>()

    /**
     * Lazy, so the process starts on first access from whichever test class comes first; start()
     * only forces this.
     */
    val url: String by lazy {
        // The first of the two relative paths that exists is used, so the script is found from
        // either working directory; if neither exists, first throws NoSuchElementException.
        val script = listOf("stubs/backend.py", "../stubs/backend.py").map(::File).first { it.exists() }
        val server = ProcessBuilder("python3", script.path, "--port", "0", "--country", "DE")
            .redirectError(ProcessBuilder.Redirect.DISCARD).start()
        // Nothing else destroys the child process, so this hook ends it when the JVM exits.
        Runtime.getRuntime().addShutdownHook(Thread { server.destroy() })
        val lines = server.inputStream.bufferedReader()
        val url = "http://127.0.0.1:${lines.readLine().trim()}/"
        thread(isDaemon = true) { lines.forEachLine { output.add(it) } }
        // These must be set before the app's component is built, or it will not use this server.
        System.setProperty("api_base_url", url)
        System.setProperty("ip_country_url", url + "json?fields=countryCode,query")
        url
    }

    fun start() = url

    /** Registers a user with the stand-in through the app's own use case; the user is signed in after it. */
    fun signUp(email: String) {
        val app = RuntimeEnvironment.getApplication() as App
        val result = app.component.registerInteractor.get()
            .get(Tuple9(email, "secret123", "Ann", "Lee", "5551234", "49", "DE", "127.0.0.1", true)).blockingLast()
        assertEquals(ResourceStatus.SUCCESS, result.status)
    }

    /** The next line the server prints that starts with prefix. */
    fun says(prefix: String): String = generateSequence { output.poll(10, SECONDS) }.first { it.startsWith(prefix) }

    /** Opens the app from its launcher intent as a device would; gives the screen Splash starts. */
    fun launch(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        assertTrue(splash.isFinishing)
        return next
    }

    /** A tap past the screens' 500 ms click throttle, which runs on the emulated clock. */
    fun click(view: View) {
        // Advancing the emulated clock by 600 ms moves the tap outside the 500 ms window of any
        // earlier tap; the final idle runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until condition holds, as the app's results arrive there. */
    fun <T : Any> waitFor(condition: () -> T?): T = waitForOrNull(10_000, condition) ?: throw AssertionError("timed out")

    /**
     * Makes millis/50 rounds (3000 ms gives 60), each idling the main looper and then sleeping 50
     * ms of real time, because network results come from background threads in real time; returns
     * the first non-null value, or null when the rounds run out.
     */
    fun <T : Any> waitForOrNull(millis: Long = 3_000, condition: () -> T?): T? {
        repeat((millis / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idle()
            condition()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }
}
