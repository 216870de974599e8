/*
 * Hides the activity's nudge each time it is invoked.
 */
package io.galvito.customer.features.booking.confirm

class OnDoneHandler(private val activity: ConfirmBookingActivity) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        ConfirmBookingActivity.hideNudge(activity)
    }
}
