/*
 * Sets the full-trip overview button in the confirm-booking binding to either the invisible or the
 * visible extension state, chosen from the boolean it receives.
 */
package io.galvito.customer.features.booking.confirm

import app.ext.invisible
import app.ext.visible

internal class FullTripButtonHandler(
    private val activity: ConfirmBookingActivity,
) {

    fun setFullTripButtonVisible(visible: Boolean) {
        if (visible) {
            ConfirmBookingActivity.getBinding(activity).toggleFullTripOverviewBtn.invisible()
        } else {
            ConfirmBookingActivity.getBinding(activity).toggleFullTripOverviewBtn.visible()
        }
    }

}
