/*
 * Shows a system notification for each incoming Firebase push message that has a notification
 * title. Dagger fills both fields in onCreate. onMessageReceived extracts the title and body and
 * passes them to showNotification. That method builds a notification whose tap opens the
 * PendingIntent from the injected provider. New tokens are only logged.
 */
package com.zenvitor.android.network.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.zenvitor.android.base.AppInfo
import com.zenvitor.android.intents.PendingIntentProvider
import com.zenvitor.android.resources.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlin.random.Random
import timber.log.Timber

class FCMService : FirebaseMessagingService() {
    @Inject
    lateinit var appConfig: AppInfo

    @Inject
    lateinit var notificationNavigation: PendingIntentProvider

    override fun onCreate() {
        // Injection comes before super.onCreate so that the lateinit fields are set before any
        // message callback reads them.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(pushMessage: RemoteMessage) {
        super.onMessageReceived(pushMessage)
        Timber.d("onMessageReceived: ${pushMessage.data}")

        val body: String? = pushMessage.notification?.body
        // A message without a notification title, such as a data-only message, returns here and
        // shows nothing; a missing body is allowed.
        val title: String = pushMessage.notification?.title ?: return

        showNotification(body, title)

        Timber.d("onMessageReceived. body: $body, title: $title")
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("onNewToken $token")
    }

    private fun showNotification(body: String?, title: String) {
        val pendingIntent: PendingIntent = notificationNavigation.createPendingIntent(this, null)

        val channelId = getString(R.string.default_notification_channel_id)
        val builder = NotificationCompat.Builder(this, channelId)

        builder.setContentTitle(title)
        body?.let { builder.setContentText(it) }
        builder.setSmallIcon(R.drawable.ic_logo)
        builder.setColor(ContextCompat.getColor(this, R.color.color_primary))
        builder.setAutoCancel(true)
        builder.setContentIntent(pendingIntent)

        val notificationManager = NotificationManagerCompat.from(this)
        // Channels exist only from API 26. Creating a channel whose id already exists does not add
        // a second one, so this can run on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
            builder.setChannelId(channelId)
        }

        // Seeding with the current time and drawing below 1000 gives ids 0 to 999. Separate
        // messages usually get separate notifications, but two can share an id, and then the later
        // one replaces the earlier.
        val id = Random(System.currentTimeMillis()).nextInt(1000)

        notificationManager.notify(id, builder.build())
    }

}
