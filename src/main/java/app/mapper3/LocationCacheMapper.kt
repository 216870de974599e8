/*
 * Copies latitude and longitude between the domain Coordinates and the cached LocationCache with
 * no conversion; mapFromItem casts the item to Coordinates and returns the cache form.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.Coordinates
import io.galvito.cache.models.LocationCache

class LocationCacheMapper: ItemMapper<SelectableItem, Any> {
    fun toLocationCache(model: Coordinates): LocationCache {
        return LocationCache(lat = model.lat, lng = model.lng)
    }

    fun toLocationModel(model: LocationCache): Coordinates {
        return Coordinates(lat = model.lat, lng = model.lng)
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toLocationCache(item as Coordinates)
    }
}
