/*
 * Passes the payload's unrated booking to the activity's onUnratedBookingReceived. When the
 * booking is null, nothing is called.
 */
package io.galvito.customer.features.booking.landing

import app.booking.landing.BookingLandingViewState

internal class LatestRideHandler(
    private val activity: BookingLandingActivity,
) : (BookingLandingViewState.UnratedBookingPayload) -> kotlin.Unit {
    override operator fun invoke(payload: BookingLandingViewState.UnratedBookingPayload): kotlin.Unit = Unit
    .apply {
        payload.booking?.let(activity::onUnratedBookingReceived)
    }
}
