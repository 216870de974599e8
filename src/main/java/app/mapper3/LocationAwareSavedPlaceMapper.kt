/*
 * Builds a saved place item from its remote form; the reverse direction throws
 * UnsupportedOperationException.
 */
package app.mapper3

import app.model2.LocationAwareSavedPlaceItem
import io.galvito.remote.api.models.LocationAwareSavedPlaceRemote

class LocationAwareSavedPlaceMapper : ItemMapper<LocationAwareSavedPlaceItem, LocationAwareSavedPlaceRemote> {

    override fun mapFromItem(model: LocationAwareSavedPlaceItem): LocationAwareSavedPlaceRemote = throw UnsupportedOperationException()

    /**
     * Coordinates, alias, address and the current-location flag are copied as they are. The tag is
     * converted by a new SavedPlaceTagMapper4 on each call.
     */
    override fun toModel(model: LocationAwareSavedPlaceRemote) = LocationAwareSavedPlaceItem(
            id = model.id,
            lat = model.lat,
            lng = model.lng,
            alias = model.alias,
            address = model.address,
            tag = SavedPlaceTagMapper4().toModel(model.tag),
            isUserCurrentLocation = model.isUserCurrentLocation
    )
}
