/*
 * Handles the current-booking state. When there is a booking whose trip is active, it sets the
 * location-prompt flag to true, shows that booking's ride and refreshes the active ride view.
 * Otherwise it sets the flag to false and hides the active ride view.
 */
package io.galvito.customer.features.booking.landing

import app.booking.landing.BookingLandingViewState
import app.ext.gone

internal class ActiveRideHandler(
    private val activity: BookingLandingActivity,
) : (BookingLandingViewState.CurrentBookingViewState.CurrentBookingOptional) -> kotlin.Unit {
    override operator fun invoke(currentBooking: BookingLandingViewState.CurrentBookingViewState.CurrentBookingOptional): kotlin.Unit = Unit
    .apply {
        val booking = currentBooking.booking
        // A booking that exists but whose trip is not active is handled the same way as no
        // booking.
        if (booking != null && booking.trip.isActive) {
            activity.setLocationPromptShown(true)
            activity.showActiveRide(booking.id)
            activity.refreshActiveRideView()
        } else {
            activity.setLocationPromptShown(false)
            activity.binding.activeRideView.gone()
        }
    }
}
