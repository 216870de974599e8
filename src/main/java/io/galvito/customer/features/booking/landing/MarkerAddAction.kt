/*
 * When run, moves the camera to fit the given bounds. It does this by mapping the bounds UI model
 * through the shared point-range mapper.
 */
package io.galvito.customer.features.booking.landing

import app.geo.MapLatLngBounds
import app.map.MapController
import app.ui.model.BoundsUiModel
import travel.labels.MapMappers

internal class MarkerAddAction(
    private val map: MapController,
    private val bounds: BoundsUiModel,
) : () -> kotlin.Unit {
    override operator fun invoke(): kotlin.Unit = Unit
    .apply {
        val mapper = MapMappers.pointRangeMapper
        val mappedBounds = mapper.map(bounds)
        // The mapped result must be a MapLatLngBounds, or the cast throws.
        map.moveCamera(mappedBounds as MapLatLngBounds, 0)
    }
}
