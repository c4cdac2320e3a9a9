/*
 * Runs under Robolectric with native graphics so the final screen really draws; control passes
 * from the launcher intent through a loop that opens each started activity, then to measuring,
 * drawing and saving the screen that stays open.
 */
package com.zenvitor.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zenvitor.android.hub_splash.ui.SplashActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command's host (start.sh runs it; the build's test run does not): opens the app from
 * the manifest's launcher intent as a device would, follows the screens it starts, prints the one
 * that stays open and saves a picture of it to the file named by the start.picture property.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // MAIN with LAUNCHER matches the intent a device sends on launch.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), SplashActivity::class.java.name)
        var screen: Activity = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        while (true) {
            val current = screen
            // A null from waitForOrNull ends the loop; current is a val copy, so the lambda checks
            // the screen being examined, not the reassigned var.
            val next = TestServer.waitForOrNull { shadowOf(current).nextStartedActivity } ?: break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            screen = Robolectric.buildActivity(type, next).setup().get()
        }
        // Null unless the screen is a FragmentActivity with a fragment in R.id.container; then
        // only the activity name prints.
        val fragment = (screen as? FragmentActivity)?.supportFragmentManager?.findFragmentById(R.id.container)
        println("Screen: ${screen.javaClass.simpleName}" + (fragment?.let { " / ${it.javaClass.simpleName}" } ?: ""))

        val view: View = screen.window.decorView
        val metrics = screen.resources.displayMetrics
        // Sizes the decor view to exactly the display before drawing, so the picture has the
        // screen's width and height.
        view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Without the start.picture property the picture goes to screen.png under the working
        // directory.
        val file = File(System.getProperty("start.picture") ?: "screen.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: $file")
    }
}
