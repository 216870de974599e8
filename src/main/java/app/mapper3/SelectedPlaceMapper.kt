/*
 * Builds the remote form of a selected place: id, title and description are copied, the optional
 * location is split into separate lat and lng values, and the place type is translated to the
 * remote enum.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.SelectedPlace
import app.model2.SelectedPlace.PlaceType
import io.galvito.remote.api.models.SelectedPlaceRemote
import io.galvito.remote.api.models.SelectedPlaceRemote.Type

class SelectedPlaceMapper : ItemMapper<SelectableItem, Any> {
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as SelectedPlace)

    /**
     * The remote id comes from placeId. When location is null, lat and lng are both null;
     * otherwise both come from the same location.
     */
    fun toRemote(model: SelectedPlace): SelectedPlaceRemote {
        return SelectedPlaceRemote(
            id = model.placeId,
            title = model.title,
            description = model.description,
            lat = model.location?.lat,
            lng = model.location?.lng,
            type = when(model.type) {
                // Each PlaceType maps to the remote Type of the same name, and the when has no
                // else, so a new PlaceType needs a branch here before this compiles.
                PlaceType.COORDINATES -> Type.COORDINATES
                PlaceType.LOCATION -> Type.LOCATION
                PlaceType.STATION -> Type.STATION
                PlaceType.DISTRICT -> Type.DISTRICT
                PlaceType.CITY -> Type.CITY
                PlaceType.EVENT -> Type.EVENT
            }
        )
    }

}
