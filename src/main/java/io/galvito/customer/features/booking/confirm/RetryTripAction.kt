/*
 * Retries by calling the activity's loadTrip, the same call ReloadTripAction makes.
 */
package io.galvito.customer.features.booking.confirm

internal class RetryTripAction(private val activity: LegacyConfirmBookingActivity) : () -> Unit {

    override fun invoke() {
        activity.loadTrip()
    }
}
