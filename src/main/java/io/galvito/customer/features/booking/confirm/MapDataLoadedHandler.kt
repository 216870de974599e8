/*
 * Stores the loaded trip details on the activity, then queues map setup to run when the map
 * fragment reports that the map is ready.
 */
package io.galvito.customer.features.booking.confirm

import app.ui.model.TripUiModel

internal class MapDataLoadedHandler(
    private val activity: ConfirmBookingActivity,
) {

    fun onMapDataLoaded(it: TripUiModel) {
        activity.mapDataModel = it.details
        activity.mapFragment.whenMapReady(MapSetupHandler(activity)::applyMapSetup)
    }

}
