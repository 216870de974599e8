/*
 * Booking-completed intents: check whether the awareness banner shows, and an abstract
 * flag-setting type.
 */
package io.galvito.presentation.features.booking.completed

import app.state.Named

sealed class SuccessfulBookedIntent : Named {

    object CheckIfBookingAwarenessBannerShouldShow : SuccessfulBookedIntent()

    abstract class SetBookingAwarenessBannerShowFlag : SuccessfulBookedIntent()
}
