/*
 * Converts a remote search suggestion into SearchSmartSuggestionItem. The type and source enums
 * are paired constant by constant, and a location is filled only for coordinate suggestions. Theme
 * and stations go to the search-suggestion-theme and station mappers from ServiceLocator only when
 * present. toRemote and mapFromItem throw UnsupportedOperationException.
 */
package app.mapper3

import app.model2.Coordinates
import app.model2.SearchSmartSuggestionItem
import app.model2.SelectableItem
import app.model2.SearchSmartSuggestionItem.SmartSuggestionSource
import app.model2.SearchSmartSuggestionItem.SmartSuggestionType
import io.galvito.remote.api.models.SearchCalsaRenRemote
import io.galvito.remote.api.models.SearchCalsaRenRemote.Source
import io.galvito.remote.api.models.SearchCalsaRenRemote.Type

class SearchCalsaRenMapper : ItemMapper<SelectableItem, Any> {
    fun toRemote(model: SearchSmartSuggestionItem): SearchCalsaRenRemote {
        throw UnsupportedOperationException()
    }

    fun toModel(model: SearchCalsaRenRemote): SearchSmartSuggestionItem {
        return SearchSmartSuggestionItem(
            id = model.id,
            placeId = model.placeId,
            type = when (model.type) {
                Type.STATION -> SmartSuggestionType.STATION
                Type.COORDS -> SmartSuggestionType.COORDS
            },
            name = model.name,
            description = model.description,
            location = when (model.type) {
                Type.STATION -> null
                Type.COORDS -> model.location!!.let {
                    // Only lat and lng are carried into Coordinates, in that order.
                    Coordinates(it.lat, it.lng)
                }
            },
            searchSuggestionTheme = model.searchSuggestionTheme?.let {
                ServiceLocator.instance.getSearchSuggestionThemeMapper().toModel(it)
            },
            stations = model.stations?.map {
                ServiceLocator.instance.getStationMapper().toDomain(it)
            },
            advancedSearchSuggestionId = model.advancedSearchSuggestionId,
            isSavedPlace = model.isSavedPlace,
            source = when (model.source) {
                Source.RECENT_SEARCH -> SmartSuggestionSource.RECENT_SEARCH
                Source.EVENT -> SmartSuggestionSource.EVENT
            }
        )
    }

    override fun mapFromItem(item: SelectableItem): Any {
        val value = toRemote(item as SearchSmartSuggestionItem)
        return value
    }
}
