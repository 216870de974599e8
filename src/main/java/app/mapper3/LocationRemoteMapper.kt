/*
 * Copies latitude and longitude unchanged between the domain Coordinates and the server's
 * LocationRemote. mapFromItem returns the remote form and rejects items that are not Coordinates
 * with ClassCastException.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.Coordinates
import io.galvito.remote.api.models.responses.LocationRemote

class LocationRemoteMapper: ItemMapper<SelectableItem, Any> {
    fun toLocationRemote(model: Coordinates): LocationRemote {
        return LocationRemote(lat = model.lat, lng = model.lng)
    }

    fun toLocationModel(model: LocationRemote): Coordinates {
        return Coordinates(lat = model.lat, lng = model.lng)
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toLocationRemote(item as Coordinates)
    }
}
