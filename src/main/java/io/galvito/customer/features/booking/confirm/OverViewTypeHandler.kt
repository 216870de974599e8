/*
 * Switches the map between the pickup, full-trip and drop-off views. It records the chosen type on
 * the trip details, picks the matching bounds from the activity, and moves the camera once the map
 * is ready.
 */
package io.galvito.customer.features.booking.confirm

import app.booking.confirm.FullTripOverview

internal class OverViewTypeHandler(
    private val activity: ConfirmBookingActivity,
) {

    fun onOverViewTypeChanged(overViewType: FullTripOverview) {
        activity.mapDataModel?.tripRouteOverViewType = overViewType

        val bounds = when (overViewType) {
            FullTripOverview.PICKUP -> activity.pickupRoute
            FullTripOverview.FULL -> activity.fullTripBounds
            FullTripOverview.DROP_OFF -> activity.dropOffRoute
        }
        // Null bounds skip the camera move, but the type has already been recorded above.
        bounds?.let {
            activity.mapFragment.whenMapReady(MoveCameraToOverview(bounds = it)::moveCameraToOverview)
        }
    }

}
