/*
 * Passes the loading state straight to the activity's loading flag.
 */
package io.galvito.customer.features.booking.confirm

class LoadingStateSetter(private val activity: ConfirmBookingActivity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        ConfirmBookingActivity.setLoadingFlag(activity, p1)
    }
}
