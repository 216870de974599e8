/*
 * Sets the activity's loading flag while passenger details load.
 */
package io.galvito.customer.features.booking.confirm

class PassengerDetailsLoadingStateSetter(private val activity: ConfirmBookingActivity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        ConfirmBookingActivity.setLoadingFlag(activity, p1)
    }
}
