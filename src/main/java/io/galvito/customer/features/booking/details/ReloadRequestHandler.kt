/*
 * Any RideIdUiModel triggers a booking reload; its contents are not read.
 */
package io.galvito.customer.features.booking.details

import app.ui.model.RideIdUiModel

internal class ReloadRequestHandler(private val activity: BookingDetailsActivity) : (RideIdUiModel) -> Unit {
    override fun invoke(it: RideIdUiModel) {
        activity.loadBooking()
    }
}
