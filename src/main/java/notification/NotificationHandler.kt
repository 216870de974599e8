/*
 * Builds and posts notifications on one shared channel. If a push brings no tap action of its own,
 * handleNewMessage gives it a PendingIntent that launches the app with the push data as extras,
 * then calls show. show makes sure the channel exists and posts the notification. A counter shared
 * by all instances supplies both the PendingIntent request codes and the notification ids.
 */
package notification

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shows the app's notifications: pushed messages and local reminders.
 */
class NotificationHandler {

    /**
     * A pushed message opens the app's launch screen with the message data as extras, unless it
     * brings its own intent.
     */
    fun handleNewMessage(context: Context, message: NotificationMessage) {
        // If the app has no launch intent, the message keeps a null intent, and tapping the
        // notification opens nothing.
        val intent = message.intent ?: context.packageManager
            .getLaunchIntentForPackage(context.packageName)
            ?.apply { message.data.forEach { (key, value) -> putExtra(key, value) } }
            ?.let {
                // The request code is the counter's value before show increments it. With no other
                // show in between, the first message uses code 0 and posts as id 1, and the next
                // uses code 1 and posts as id 2, so each message's extras stay separate.
                PendingIntent.getActivity(
                    context, nextId.get(), it,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        show(context, message.copy(intent = intent))
    }

    @SuppressLint("MissingPermission")
    fun show(context: Context, message: NotificationMessage) {
        val manager = NotificationManagerCompat.from(context)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.applicationInfo.loadLabel(context.packageManager))
                .build()
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(message.title)
            .setContentText(message.message)
            .setContentIntent(message.intent)
            .setAutoCancel(true)
            .build()
        manager.notify(nextId.incrementAndGet(), notification)
    }

    private companion object {
        const val CHANNEL_ID = "general"
        val nextId = AtomicInteger()
    }
}
