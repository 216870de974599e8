/*
 * Passes each passenger details state to the activity, which applies it to its status.
 */
package io.galvito.customer.features.booking.confirm

import app.seating.PassengerDetailsState

class PassengersStatusHandler(private val activity: ConfirmBookingActivity) : (PassengerDetailsState) -> Unit {
    override fun invoke(p1: PassengerDetailsState) {
        ConfirmBookingActivity.applyPassengerDetailsStatus(activity, p1)
    }
}
