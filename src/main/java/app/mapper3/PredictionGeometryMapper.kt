/*
 * Turns a remote PredictionGeometry into a PredictedPlaceItem. The location goes through the
 * location remote mapper and the bounds through the bounds mapper, both from serviceLocator2. The
 * reverse direction throws UnsupportedOperationException.
 */
package app.mapper3

import app.model2.PredictedPlaceItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.PredictionGeometry

/**
 * Converts a PredictionGeometry between the domain model and the remote layer
 */
internal class PredictionGeometryMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: PredictedPlaceItem): PredictionGeometry {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: PredictionGeometry): PredictedPlaceItem {
        // Bounds are optional: null remote bounds give a null boundsItem, while location is
        // converted on every call.
        return PredictedPlaceItem(
            locationItem = serviceLocator2.locationRemoteMapper().toLocationModel(model.location),
            boundsItem = model.bounds?.let { serviceLocator2.boundsMapper().toDomain(it) }
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as PredictedPlaceItem)
}
