/*
 * Switches the map between the route-centred view when selected and the trip-locations view
 * otherwise. It keeps the toggle's selected state in step with the flag, sets isFirstLoad to its
 * opposite, and always sends the zoom event.
 */
package io.galvito.customer.features.booking.details

import app.booking.details.BookingDetailsViewState

internal class SelectedStateHandler(
    private val activity: BookingDetailsActivity,
    private val viewState: BookingDetailsViewState.BookingInfoViewState
) : (Boolean) -> Unit {
    override fun invoke(isSelected: Boolean) {
        if (isSelected) {
            activity.centerMapOnRoute()
            activity.binding.toggleMapViewBtn.isSelected = true
            activity.isFirstLoad = false
        } else {
            // Only this branch needs a non-null payload, or the !! throws.
            activity.showTripLocations(viewState.payload!!.bookingInfo)
            activity.binding.toggleMapViewBtn.isSelected = false
            activity.isFirstLoad = true
        }
        activity.sendZoomEvent(isSelected)
    }
}
