/*
 * Passes each ETA update to the activity together with the booking info from the view state's
 * current payload, after refreshing the ETA-reminder eligibility flag. While the payload is null,
 * the update is dropped.
 */
package io.galvito.customer.features.booking.details

import app.booking.details.BookingDetailsViewState
import app.ui.model.EtaUpdate

internal class BookingPayloadHandler(
    private val viewState: BookingDetailsViewState.BookingInfoViewState,
    private val activity: BookingDetailsActivity
) : (EtaUpdate) -> Unit {
    override fun invoke(it: EtaUpdate) {
        viewState.payload?.let { payload ->
            activity.isEligibleEtaReminder = payload.isPickUpETATagFlagEnabled
            activity.onEtaUpdate(it, payload.bookingInfo)
        }
    }
}
