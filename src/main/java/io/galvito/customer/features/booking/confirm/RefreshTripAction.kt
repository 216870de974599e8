/*
 * Resets the activity's search flag when the trip refresh is triggered.
 */
package io.galvito.customer.features.booking.confirm

class RefreshTripAction(private val activity: ConfirmBookingActivity) : () -> Unit {
    override fun invoke() {
        ConfirmBookingActivity.resetSearchFlag(activity)
    }
}
