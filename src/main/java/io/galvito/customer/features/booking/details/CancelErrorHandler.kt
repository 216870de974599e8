package io.galvito.customer.features.booking.details

import app.analytics.events.StatusCancelBooking
import app.dispatch.EventDispatcher
import app.ext.showToast
import app.resources.Strings

/**
 * Shows the cancellation error, or a generic retry message when null, and tracks the failure.
 */
internal class CancelErrorHandler(private val activity: BookingDetailsActivity) : (String?) -> Unit {
    override fun invoke(message: String?) {
        activity.showToast(message ?: activity.getString(Strings.global_genericErrorWithRetry))
        EventDispatcher.onCancelBooking(
            StatusCancelBooking(
                activity.bookingInfo.id,
                activity.bookingInfo.trip.id,
                StatusCancelBooking.CancelBookingStatus.FAILURE
            )
        )
    }
}
