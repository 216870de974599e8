/*
 * Passes the ready MapController from the map-ready callback to the activity's setupMap.
 */
package io.galvito.customer.features.booking.confirm

import app.map.MapController

internal class MapSetupHandler(
    private val activity: ConfirmBookingActivity,
) {

    fun applyMapSetup(map: MapController) {
        activity.setupMap(map)
    }

}
