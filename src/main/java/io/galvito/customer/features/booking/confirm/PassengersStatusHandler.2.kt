package io.galvito.customer.features.booking.confirm

import app.seating.PassengerDetailsState

internal class PassengersStatusHandler(
    private val activity: LegacyConfirmBookingActivity
) : (PassengerDetailsState) -> Unit {

    /**
     * Passes the passenger details state through to the activity unchanged.
     */
    private fun onPassengersStatusChanged(payload: PassengerDetailsState) {
        activity.bindPassengersStatus(payload)
    }

    override fun invoke(p1: PassengerDetailsState) {
        onPassengersStatusChanged(p1)
    }
}
