/*
 * Handles the trip reminder broadcast by posting a local notification that deep-links to booking
 * details. The booking id from the intent extras goes into an analytics payload together with the
 * local-reminder source screen. That payload and the notification handler are then used to build
 * the pending intent that the notification opens.
 */
package io.galvito.customer.features.booking.details

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.analytics.events.ScreenBookingDetails
import ext.DeepLinkIntents
import notification.NotificationHandler
import notification.NotificationMessage
import resources.R
import io.galvito.customer.common.deeplink.model.ResourceName
import java.util.HashMap

class TimelyTripReminderBroadCastReceiver: BroadcastReceiver() {

    companion object

    // Lazily created notification handler.
    private val helper by lazy { NotificationHandler() }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts with any other action, or with a null context, are ignored.
        if (intent?.action == "TIMELY_TRIP_REMINDER" && context != null) {
            val bookingId = intent.extras?.getString("INTENT_EXTRA_BOOKING_ID")
            // A missing booking id also ends the call without a notification.
            if (bookingId != null) {
                val analyticsPayload = HashMap<String, String>()
                analyticsPayload["booking_id"] = bookingId
                // The source screen is stored as the enum constant's name.
                analyticsPayload["source_screen"] = ScreenBookingDetails.BookingSourceScreen.LOCAL_TRIP_REMINDER.name
                helper.show(
                    context,
                    NotificationMessage(
                        title = context.getString(R.string.tripReminder_title),
                        message = context.getString(R.string.tripReminder_message),
                        intent = DeepLinkIntents.buildPendingIntent(
                            helper,
                            analyticsPayload,
                            ResourceName.BOOKING_DETAILS
                        ),
                    )
                )
            }
        }
    }
}
