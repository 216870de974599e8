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
                // valueOf needs the exact constant name and throws IllegalArgumentException for
                // any other value, so the link must carry a BookingSourceScreen name.
                intent.putExtra("source_screen", BookingSourceScreen.valueOf(it["source_screen"]!!))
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
