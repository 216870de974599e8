/*
 * Reacts to map camera moves by showing the nudge flag.
 */
package io.galvito.customer.features.booking.confirm

import app.ext.isVisible
import app.geo.CameraMoveReason as ChangeReason

class FullTripOverviewGestureHandler(private val activity: ConfirmBookingActivity) : (ChangeReason) -> Unit {
    override fun invoke(p1: ChangeReason) {
        // All three conditions must hold: the toggle button is visible, the nudge is visible, and
        // the move came from a user gesture.
        if (
            ConfirmBookingActivity.getBinding(activity).toggleFullTripOverviewBtn.isVisible() &&
            ConfirmBookingActivity.isNudgeVisible(activity) &&
            p1 == ChangeReason.REASON_GESTURE
        ) {
            ConfirmBookingActivity.showNudgeFlag(activity)
        }
    }
}
