/*
 * Builds the remote form of a search suggestion. The pickup or dropoff field and the tag are
 * translated by hand, while the suggestion type, current time and coordinates go through mappers
 * from the shared ServiceLocator. Field, current time, user query, rank and places result count
 * are also packed into an analytics metadata object sent along with the suggestion.
 */
package app.mapper3

import app.model2.SearchSuggestionItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.FieldRemote
import io.galvito.remote.api.models.SearchSuggestionRemote

class SearchSuggestionMapper : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: SearchSuggestionItem): SearchSuggestionRemote {
        val fieldRemote = when (model.field) {
            SearchSuggestionItem.TripField.PICKUP -> FieldRemote.PICKUP
            SearchSuggestionItem.TripField.DROPOFF -> FieldRemote.DROPOFF
        }

        val serviceLocator = ServiceLocator.instance

        val analyticsMetadata =
            SearchSuggestionRemote.AnalyticsMetadata(
                field = fieldRemote,
                currentTime = serviceLocator.dateTimeMapper.toRemote(model.currentTime),
                userQuery = model.userQuery,
                rank = model.rank,
                placesResultsCount = model.placesResultsCount
            )

        // A null tag stays null. Both USER_CURRENT_LOCATION and YOUR_LOCATION become the remote
        // USER_CURRENT_LOCATION, so the remote side cannot tell them apart.
        val tagRemote = when (model.tag) {
            null -> null
            SearchSuggestionItem.SuggestionTag.RECENT_SEARCH -> SearchSuggestionRemote.Tag.RECENT_SEARCH
            SearchSuggestionItem.SuggestionTag.SAVED_PLACE -> SearchSuggestionRemote.Tag.SAVED_PLACE
            SearchSuggestionItem.SuggestionTag.USER_CURRENT_LOCATION,
            SearchSuggestionItem.SuggestionTag.YOUR_LOCATION -> SearchSuggestionRemote.Tag.USER_CURRENT_LOCATION
        }

        // Coordinates and userCurrentLocation are optional and are converted with the same
        // toLocationRemote function only when present; null stays null.
        return SearchSuggestionRemote(
            placeId = model.placeId,
            recentSearchId = model.recentSearchId,
            name = model.name,
            description = model.description,
            type = serviceLocator.searchSuggestionTypeMapper.toRemote(model.type),
            coordinates = model.coordinates?.let { serviceLocator.coordinatesMapper.toLocationRemote(it) },
            tag = tagRemote,
            analyticsMetaData = analyticsMetadata,
            advancedSearchSuggestionId = model.advancedSearchSuggestionId,
            userCurrentLocation = model.userCurrentLocation?.let(serviceLocator.coordinatesMapper::toLocationRemote)
        )
    }

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as SearchSuggestionItem)
}
