/*
 * Fallback refresh that also resets the activity's search flag when invoked.
 */
package io.galvito.customer.features.booking.confirm

class RefreshTripFallbackAction(private val activity: ConfirmBookingActivity) : () -> Unit {
    override fun invoke() {
        ConfirmBookingActivity.resetSearchFlag(activity)
    }
}
