/*
 * Pushes the initial trip view state into the activity's seat, price, card and commuter package
 * bindings, then sets the loading switch.
 */
package io.galvito.customer.features.booking.confirm

import app.booking.confirm.InitTripViewStatePayload

internal class BookingStateBinder(
    private val activity: LegacyConfirmBookingActivity
) : (InitTripViewStatePayload) -> Unit {

    private fun bindBookingState(it: InitTripViewStatePayload) {
        with(activity) {
            bindSeatsCount(it.defSeatsCount)
            bindAvailableSeats(it.availableSeatsCount)
            bindPrice(it.tripPrice)
            bindUserHasCard(it.isUserHasCard)
            bindSeatsPicker(it.defSeatsCount)
            bindTripPrice(it.tripPrice)
            bindCommuterPackage(it.isCommuterPackageApplied)
            // The switch follows the activity's own mapToggleChecked flag, not a field of the
            // payload.
            binding.loadingSwitch.setChecked(mapToggleChecked)
        }
    }

    override fun invoke(p1: InitTripViewStatePayload) {
        bindBookingState(p1)
    }
}
