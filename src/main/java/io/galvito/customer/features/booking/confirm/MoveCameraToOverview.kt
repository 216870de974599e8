/*
 * Keeps one set of bounds and, when given a ready map, moves the camera to them with 0 as the
 * second argument.
 */
package io.galvito.customer.features.booking.confirm

import app.geo.MapLatLngBounds
import app.map.MapController

internal class MoveCameraToOverview(
    private val bounds: MapLatLngBounds,
) {

    fun moveCameraToOverview(map: MapController) {
        map.moveCamera(bounds, 0)
    }

}
