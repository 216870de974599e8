/*
 * Shows the map-toggle button and draws the waypoint route for the received trip against the
 * current payload's booking info.
 */
package io.galvito.customer.features.booking.details

import app.booking.details.BookingDetailsViewState
import app.ext.visible
import app.ui.model.TripUiModel

internal class MapStateHandler(
    private val activity: BookingDetailsActivity,
    private val viewState: BookingDetailsViewState.BookingInfoViewState
) : (TripUiModel) -> Unit {
    override fun invoke(it: TripUiModel) {
        activity.binding.toggleMapViewBtn.visible()
        activity.onWayPointRoute(
            it,
            viewState.payload!!.bookingInfo
        )
    }
}
