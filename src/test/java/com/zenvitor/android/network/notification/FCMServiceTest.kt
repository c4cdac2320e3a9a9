/*
 * Feeds FCMService.onMessageReceived notification messages built from a bundle, and checks what
 * reaches the notification manager. A push without a title shows nothing. A push with a title
 * shows one notification, whose text comes from the push and whose channel, icon, colour and
 * auto-cancel flag come from app resources. Its content intent must be an immutable activity
 * PendingIntent that opens SplashActivity in a fresh task.
 */
package com.zenvitor.android.network.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import com.zenvitor.android.hub_splash.ui.SplashActivity
import com.zenvitor.android.resources.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FCMServiceTest {

    /**
     * "gcm.n.e" set to "1" marks the bundle as carrying a notification, so RemoteMessage exposes
     * the gcm.notification pairs as its title and body.
     */
    private fun push(vararg notification: Pair<String, String>) =
        RemoteMessage(bundleOf("gcm.n.e" to "1", *notification))

    @Test
    fun pushWithTitleShowsNotificationOpeningSplashAndOneWithoutShowsNone() {
        // create() runs the service's onCreate, as the system does before delivering a message.
        val service = Robolectric.buildService(FCMService::class.java).create().get()
        val system = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val manager = shadowOf(system)

        service.onMessageReceived(push("gcm.notification.body" to "No title"))
        // A push with a body but no title leaves the manager empty.
        assertEquals(0, manager.allNotifications.size)

        service.onMessageReceived(push("gcm.notification.title" to "Prices", "gcm.notification.body" to "Gold is up"))
        // single fails unless the titled push produced exactly one notification.
        val shown = manager.allNotifications.single()
        assertEquals("Prices", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Gold is up", shown.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(service.getString(R.string.default_notification_channel_id), shown.channelId)
        assertEquals(R.drawable.ic_logo, shown.smallIcon.resId)
        assertEquals(service.getColor(R.color.color_primary), shown.color)
        assertTrue(shown.flags and Notification.FLAG_AUTO_CANCEL != 0)
        // The channel is registered with the manager under the default id and the default name.
        assertEquals(service.getString(R.string.default_notification_channel_name),
            system.getNotificationChannel(shown.channelId).name)

        val pending = shadowOf(shown.contentIntent)
        assertTrue(pending.isActivity)
        assertTrue(pending.flags and PendingIntent.FLAG_IMMUTABLE != 0) // required from Android 12 (target SDK 34)
        assertEquals(SplashActivity::class.java.name, pending.savedIntent.component?.className)
        // The intent carries exactly these two flags, so a tap starts a new task and clears any
        // existing one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, pending.savedIntent.flags)
    }
}
