/*
 * On a new trip model, this hides the loading indicator and then shows the model's fare breakdown.
 */
package io.galvito.customer.features.booking.details

import app.trip.ui.NormeTraUiModel

internal class BookingUpdateHandler(private val activity: BookingDetailsActivity) : (NormeTraUiModel) -> Unit {
    override fun invoke(it: NormeTraUiModel) {
        activity.hideLoading()
        activity.setFareBreakdown(it.fareBreakdown)
    }
}
