/*
 * Checks how FcmMessagingService turns incoming push messages into system notifications under
 * Robolectric. Each test builds the service through its create step, hands it a RemoteMessage
 * directly, and then reads the notifications posted to the shadowed NotificationManager. A message
 * with a notification part must post exactly one notification whose title, text and tap intent
 * match the message. A data-only message must post nothing.
 */
package io.galvito.customer.common.notification

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FcmMessagingServiceTest {

    /**
     * Read fresh on each access, so it includes whatever the service posted before the read.
     */
    private val notifications
        get() = shadowOf(
            RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        ).allNotifications

    @Test
    fun pushMessageWithNotificationIsShown() {
        // create() runs onCreate, so the service is set up before it receives a message.
        val service = Robolectric.buildService(FcmMessagingService::class.java).create().get()

        service.onMessageReceived(
            RemoteMessage(
                mapOf("booking_id" to "b-42"),
                RemoteMessage.Notification("Your bus is near", "Arrives in 5 minutes")
            )
        )

        // single() fails on zero or on more than one notification, so a duplicate post is caught
        // too.
        val shown = notifications.single()
        assertEquals("Your bus is near", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Arrives in 5 minutes", shown.extras.getString(NotificationCompat.EXTRA_TEXT))
        // The booking_id from the data map must reach the intent that opens when the notification
        // is tapped.
        val opened = shadowOf(shown.contentIntent).savedIntent
        assertEquals("b-42", opened.getStringExtra("booking_id"))
    }

    @Test
    fun dataOnlyPushMessageIsNotShown() {
        val service = Robolectric.buildService(FcmMessagingService::class.java).create().get()

        // A null notification part makes this a data-only message.
        service.onMessageReceived(RemoteMessage(mapOf("booking_id" to "b-42"), null))

        assertTrue(notifications.isEmpty())
    }
}
