/*
 * Turns on the map's my-location layer when a non-null location arrives. A null location does
 * nothing, and this handler never turns the layer off.
 */
package io.galvito.customer.features.booking.details

import app.map.MapController
import app.ui.model.LocationUiModel

internal class SheetStateHandler(private val mapController: MapController) : (LocationUiModel?) -> Unit {
    override fun invoke(location: LocationUiModel?) {
        location?.let {
            mapController.setMyLocationEnabled(true)
        }
    }
}
