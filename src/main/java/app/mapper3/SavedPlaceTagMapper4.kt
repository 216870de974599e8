/*
 * Translates the remote saved place tag into the item's tag in one direction only; mapFromItem
 * throws UnsupportedOperationException.
 */
package app.mapper3

import app.model2.LocationAwareSavedPlaceItem
import io.galvito.remote.api.models.LocationAwareSavedPlaceRemote

class SavedPlaceTagMapper4 : ItemMapper<LocationAwareSavedPlaceItem.SavedPlaceTag, LocationAwareSavedPlaceRemote.Tag> {

    override fun mapFromItem(model: LocationAwareSavedPlaceItem.SavedPlaceTag): LocationAwareSavedPlaceRemote.Tag = throw UnsupportedOperationException()

    /**
     * Each tag maps to the item case of the same name: HOME, WORK and LOCATION. There is no else
     * branch, so a new remote case stops compilation until it is mapped here.
     */
    override fun toModel(model: LocationAwareSavedPlaceRemote.Tag): LocationAwareSavedPlaceItem.SavedPlaceTag = when (model) {
        LocationAwareSavedPlaceRemote.Tag.HOME -> LocationAwareSavedPlaceItem.SavedPlaceTag.HOME
        LocationAwareSavedPlaceRemote.Tag.WORK -> LocationAwareSavedPlaceItem.SavedPlaceTag.WORK
        LocationAwareSavedPlaceRemote.Tag.LOCATION-> LocationAwareSavedPlaceItem.SavedPlaceTag.LOCATION
    }
}
