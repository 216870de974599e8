/*
 * Opens the cancel-confirmation dialog with the received deduction fees, the booking id, the trip
 * id and the trip type. It does so only when the activity reports it is at least started.
 */
package io.galvito.customer.features.booking.details

import app.ext.isAtLeastStarted
import app.ui.model.DeductionFeesUiModel
import booking.cancellation.ui.ConfirmCancelBookingFragment

internal class CancelBookingDialogHandler(private val activity: BookingDetailsActivity) :
    (DeductionFeesUiModel) -> Unit {
    override fun invoke(it: DeductionFeesUiModel) {
        // When this check fails, the fees are dropped and no dialog is shown or queued.
        if (activity.isAtLeastStarted()) {
            val tripType = activity.bookingInfo.trip.type
            ConfirmCancelBookingFragment
                .newInstance(activity.bookingId, activity.bookingInfo.trip.id, tripType, it)
                .show(activity.supportFragmentManager, "confirm_cancel_booking")
        }
    }

}
