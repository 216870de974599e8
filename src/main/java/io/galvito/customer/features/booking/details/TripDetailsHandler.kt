/*
 * Forwards the isRated flag from the payload to the activity's location tracking setting.
 */
package io.galvito.customer.features.booking.details

import app.booking.details.BookingDetailsViewState

/**
 * Passes the isRated flag of IsRatedBeforePayload to setLocationTracking.
 */
internal class TripDetailsHandler(
    private val activity: BookingDetailsActivity
) : (BookingDetailsViewState.IsRatedBeforePayload) -> Unit {
    override fun invoke(value: BookingDetailsViewState.IsRatedBeforePayload) {
        BookingDetailsActivity.setLocationTracking(activity, value.isRated)
    }
}
