/*
 * Turns a remote place prediction into an autocomplete entry. toModel is the only working
 * direction, because toRemote and mapFromItem throw UnsupportedOperationException.
 */
package app.mapper3

import app.model2.AutoCompleteItem
import app.model2.AutoCompleteItem.AutoCompleteTag
import app.model2.Coordinates
import app.model2.AutoCompleteItem.LocationType
import app.model2.SelectableItem
import io.galvito.remote.api.models.responses.PredictionRemote

class PredictionMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: AutoCompleteItem): PredictionRemote {
        throw UnsupportedOperationException()
    }

    fun toModel(model: PredictionRemote): AutoCompleteItem {
        // Every result is tagged SearchSuggestion whatever its remote type, and desc is renamed to
        // description.
        return AutoCompleteItem(
            tag = AutoCompleteTag.SearchSuggestion,
            id = model.id,
            title = model.title,
            description = model.desc,
            type = when (model.type) {
                // The branches cover the five remote types with no else, each mapped to the
                // LocationType of the same name.
                PredictionRemote.Type.CITY -> LocationType.CITY
                PredictionRemote.Type.LOCATION -> LocationType.LOCATION
                PredictionRemote.Type.STATION -> LocationType.STATION
                PredictionRemote.Type.DISTRICT -> LocationType.DISTRICT
                PredictionRemote.Type.COORDINATES -> LocationType.COORDINATES
            },
            locationItem = model.location?.let {
                // A prediction without a location yields a null locationItem; otherwise its lat
                // and lng become Coordinates.
                Coordinates(it.lat, it.lng)
            }
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        return toRemote(item as AutoCompleteItem)
    }
}
