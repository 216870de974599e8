/*
 * Copies a place suggestion's search suggestion id and advanced search suggestion id between the
 * domain SelectedPlaceSuggestionInfo and the response model, in both directions, without changing
 * either value.
 */
package app.mapper3

import app.model2.SelectableItem
import app.model2.SelectedPlaceSuggestionInfo
import io.galvito.remote.api.models.responses.SelectedPlaceSuggestionInfoResponse

class SelectedPlaceSuggestionMapper : ItemMapper<SelectableItem, Any> {
    /**
     * The item must be a SelectedPlaceSuggestionInfo, or the cast throws ClassCastException.
     */
    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as SelectedPlaceSuggestionInfo)

    fun toRemote(model: SelectedPlaceSuggestionInfo): SelectedPlaceSuggestionInfoResponse {
        return SelectedPlaceSuggestionInfoResponse(
            searchSuggestionId = model.searchSuggestionId,
            advancedSearchSuggestionId = model.advancedSearchSuggestionId
        )
    }

    fun toDomain(model: SelectedPlaceSuggestionInfoResponse): SelectedPlaceSuggestionInfo {
        return SelectedPlaceSuggestionInfo(
            searchSuggestionId = model.searchSuggestionId,
            advancedSearchSuggestionId = model.advancedSearchSuggestionId
        )
    }

}
