/*
 * Registers a map-loaded callback that fits the camera to the bounds, so the camera moves only
 * after the map has loaded.
 */
package io.galvito.customer.features.booking.landing

import app.map.MapController
import app.ui.model.BoundsUiModel

internal class OnMapReady(
    private val bounds: BoundsUiModel,
) : (MapController) -> kotlin.Unit {
    override operator fun invoke(map: MapController): kotlin.Unit = Unit
    .apply { map.setOnMapLoadedCallback(MarkerAddAction(map, bounds)) }
}
