/*
 * Copies the initial trip view state into the activity and then renders it. The default seat count
 * is stored as the current count and also applied as the seats flag; the available seat count
 * becomes the maximum. The price is stored and applied in the same way. Map setup runs last, after
 * every value from the payload has been stored.
 */
package io.galvito.customer.features.booking.confirm

import app.booking.confirm.InitTripViewStatePayload

class StateRenderer(private val activity: ConfirmBookingActivity) : (InitTripViewStatePayload) -> Unit {
    override fun invoke(p1: InitTripViewStatePayload) {
        ConfirmBookingActivity.setSeatsCount(activity, p1.defSeatsCount)
        ConfirmBookingActivity.setMaxSeatsCount(activity, p1.availableSeatsCount)
        ConfirmBookingActivity.setCurrentPrice(activity, p1.tripPrice)
        ConfirmBookingActivity.setUserHasCard(activity, p1.userHasCard)
        ConfirmBookingActivity.setMapToggleNudgeVisible(activity, p1.showMapToggleViewNudge)
        ConfirmBookingActivity.applySeatsFlag(activity, p1.defSeatsCount)
        ConfirmBookingActivity.applyPriceFlag(activity, p1.tripPrice)
        ConfirmBookingActivity.setCommuterPackageApplied(activity, p1.isCommuterPackageApplied)
        // The toggle is set from the value just stored rather than from the payload directly, so
        // its checked state matches what the activity holds.
        ConfirmBookingActivity.getBinding(activity).commuterToggle.isChecked =
            ConfirmBookingActivity.isCommuterPackageApplied(activity)
        ConfirmBookingActivity.setupMap(activity)
    }
}
