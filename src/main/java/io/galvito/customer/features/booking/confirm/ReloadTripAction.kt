/*
 * Reloads the trip by calling the activity's loadTrip.
 */
package io.galvito.customer.features.booking.confirm

internal class ReloadTripAction(private val activity: LegacyConfirmBookingActivity) : () -> Unit {

    override fun invoke() {
        activity.loadTrip()
    }
}
