/*
 * Turns a chosen place into the place payload of a trip request, mapping its type to the remote
 * enum and passing the id, title and coordinates; mapFromItem casts and delegates.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.SelectedPlace
import app.model2.SelectedPlace.PlaceType
import io.galvito.remote.api.models.RequesTripSelectedPlaceRemote
import io.galvito.remote.api.models.SelectedPlaceRemote

class RequestTripSelectedPlaceMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: SelectedPlace) : RequesTripSelectedPlaceRemote {
        val placeId = model.placeId
        val title = model.title
        // There is no else branch, so a new PlaceType constant must be mapped here before the code
        // compiles.
        val type = when(model.type) {
            PlaceType.COORDINATES -> SelectedPlaceRemote.Type.COORDINATES
            PlaceType.LOCATION -> SelectedPlaceRemote.Type.LOCATION
            PlaceType.STATION -> SelectedPlaceRemote.Type.STATION
            PlaceType.DISTRICT -> SelectedPlaceRemote.Type.DISTRICT
            PlaceType.CITY -> SelectedPlaceRemote.Type.CITY
            PlaceType.EVENT -> SelectedPlaceRemote.Type.EVENT
        }
        // Coordinate places are sent without a place id
        val id = if (type == SelectedPlaceRemote.Type.COORDINATES) null else placeId
        // Latitude and longitude are null when the place has no location. For example, a STATION
        // place keeps its placeId, while a COORDINATES place sends a null id.
        return RequesTripSelectedPlaceRemote(id, title, model.location?.lat, model.location?.lng, type)
    }

    override fun mapFromItem(item: SelectableItem) : Any {
        return toRemote(item as SelectedPlace)
    }
}
