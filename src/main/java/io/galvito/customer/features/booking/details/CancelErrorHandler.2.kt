package io.galvito.customer.features.booking.details

import app.dispatch.EventDispatcher
import app.analytics.events.StatusCancelBooking
import app.ext.showToast
import resources.R

/**
 * Handles cancel booking error: show toast and dispatch failure analytics.
 */
internal class CancelErrorHandler(
    private val activity: BookingDetailsActivity
) : (String?) -> Unit {
    /**
     * The toast falls back to generic retry text on a null message; the failure event is always
     * tracked.
     */
    override fun invoke(errorMessage: String?) {
        showToast(activity, errorMessage ?: activity.getString(R.string.global_genericErrorWithRetry))
        EventDispatcher.onCancelBooking(
            StatusCancelBooking(
                activity.bookingInfo.id,
                activity.bookingInfo.ride.id,
                StatusCancelBooking.CancelBookingStatus.FAILURE
            )
        )
    }
}
