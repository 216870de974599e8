/*
 * On a map error, this shows a toast, hides the map-toggle button and falls back to showing the
 * trip locations from the current payload.
 */
package io.galvito.customer.features.booking.details

import app.booking.details.BookingDetailsViewState
import app.ext.gone
import app.ext.showToast
import app.resources.Strings

internal class MapErrorHandler(
    private val activity: BookingDetailsActivity,
    private val viewState: BookingDetailsViewState.BookingInfoViewState
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        activity.showToast(message ?: activity.getString(Strings.global_genericErrorWithRetry))
        activity.binding.toggleMapViewBtn.gone()
        // The payload must be non-null here, or the !! throws a NullPointerException.
        activity.showTripLocations(viewState.payload!!.bookingInfo)
    }
}
