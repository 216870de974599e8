package io.galvito.customer.common.deeplink.rules

import app.analytics.events.ScreenBookingDetails.BookingSourceScreen
import android.content.Context
import android.content.Intent
import io.galvito.customer.common.deeplink.model.ResourceName
import io.galvito.customer.features.booking.details.BookingDetailsActivity

/**
 * Opens booking details for a booking_id link and always sets a source screen extra.
 */
class BookingDetailsDeepLinkRule : DeepLinkRule() {

    override fun isMatched(resourceName: ResourceName, appContext: Context): Boolean {
        return resourceName == ResourceName.BOOKING_DETAILS
    }

    override fun getIntent(context: Context, data: Map<String, String>?): Intent {
        val intent = buildIntentWithQueryParameters(context, data, BookingDetailsActivity::class.java)
        // Without a source screen in the link, the booking is treated as opened from a notification
        data?.let {
            if (it.containsKey("source_screen")) {
                // Only an exact BookingSourceScreen constant name is used; any other
                // value is treated as opened from a notification.
                val sourceScreen = BookingSourceScreen.values().firstOrNull { screen -> screen.name == it["source_screen"] }
                intent.putExtra("source_screen", sourceScreen ?: BookingSourceScreen.NOTIFICATION)
            } else {
                intent.putExtra("source_screen", BookingSourceScreen.NOTIFICATION)
            }
        }
            ?: intent.putExtra("source_screen", BookingSourceScreen.NOTIFICATION)
        return intent
    }

    override fun getQueryKeys() = setOf(
        "booking_id"
    )

    override fun isLoginRequired() = true
}
