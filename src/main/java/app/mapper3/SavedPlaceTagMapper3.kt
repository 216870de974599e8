package app.mapper3

import app.model2.HomeSmartSuggestionItem.SuggestionData.SavedPlaceTag
import app.model2.SelectableItem
import io.galvito.remote.api.models.HomeSmartSuggestionRemote.SuggestionData.SavedPlaceTag as SavedPlaceTagRemote

/**
 * Converts a SavedPlaceTag between the domain model and the remote layer
 */
internal class SavedPlaceTagMapper3 : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: SavedPlaceTag): SavedPlaceTagRemote {
        throw UnsupportedOperationException()
    }

    fun toDomain(model: SavedPlaceTagRemote): SavedPlaceTag {
        // WORK, HOME and LOCATION each map to the same name. Because the when is exhaustive, a new
        // remote tag fails compilation here.
        return when (model) {
            SavedPlaceTagRemote.WORK -> SavedPlaceTag.WORK
            SavedPlaceTagRemote.HOME -> SavedPlaceTag.HOME
            SavedPlaceTagRemote.LOCATION -> SavedPlaceTag.LOCATION
        }
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as SavedPlaceTag)
}
