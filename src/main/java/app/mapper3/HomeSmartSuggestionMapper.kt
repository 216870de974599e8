/*
 * Builds a HomeSmartSuggestionItem from its remote response. The filtration criteria and the
 * source go through their own mappers from serviceLocator2, and the payload type is picked by the
 * remote suggestion source. Only remote-to-domain is implemented; toRemote throws
 * UnsupportedOperationException.
 */
package app.mapper3

import app.model2.HomeSmartSuggestionItem
import app.model2.HomeSmartSuggestionItem.SuggestionData
import app.model2.SelectableItem
import io.galvito.remote.api.models.HomeSmartSuggestionRemote

/**
 * Converts a HomeSmartSuggestion from the remote model to the domain model
 */
internal class HomeSmartSuggestionMapper : ItemMapper<SelectableItem, Any> {

  fun toRemote(model: HomeSmartSuggestionItem): HomeSmartSuggestionRemote {
    throw UnsupportedOperationException()
  }

  fun toDomain(model: HomeSmartSuggestionRemote): HomeSmartSuggestionItem {
    return HomeSmartSuggestionItem(
        suggestionFiltrationCriteria = serviceLocator2.suggestionFiltrationCriteriaMapper()
        .toDomain(model.suggestionFiltrationCriteria),
        suggestionSource = serviceLocator2.suggestionSourceMapper().toDomain(model.suggestionSource),
        suggestionData = with(model.suggestionData) {
          // Inside with, bare names such as savedPlaceId read fields of model.suggestionData. Each
          // !! throws NullPointerException when the remote omits a field that the chosen source
          // needs; for example, SAVED_PLACE with savedPlaceLat null fails here instead of building
          // partial data.
          when (model.suggestionSource) {
            HomeSmartSuggestionRemote.SuggestionsSource.SAVED_PLACE -> SuggestionData.SavedPlaceSuggestionData(
                id = savedPlaceId!!, lat = savedPlaceLat!!,
                lng = savedPlaceLng!!, alias = savedPlaceAlias,
                address = savedPlaceAddress,
                tag = serviceLocator2.savedPlaceTagMapper3()
                    .toDomain(model.suggestionData.savedPlaceTag!!)
            )
            // RECENT_SEARCH needs id, type and location to be non-null, while the other fields may
            // be null. theme is set to null in every case, and the optional saved place tag is
            // converted only when present.
            HomeSmartSuggestionRemote.SuggestionsSource.RECENT_SEARCH -> SuggestionData.RecentSearchSuggestionData(
                id = recentSearchId!!,
                advancedSuggestionId = recentSearchAdvancedSearchSuggestionId,
                name = recentSearchName,
                description = recentSearchDescription, theme = null,
                type = serviceLocator2.recentSearchTypeMapper()
                    .toDomain(recentSearchType!!),
                placeId = recentSearchPlaceId, location = serviceLocator2
                .locationRemoteMapper().toLocationModel(recentSearchLocation!!),
                savedPlaceTag = model.suggestionData.recentSearchSavedPlaceTag?.let {
                  serviceLocator2.savedPlaceTagMapper3().toDomain(it)
                }
            )
            // ADD_SAVED_PLACE carries nothing but a tag, read from savedPlaceTag, which must be
            // non-null here.
            HomeSmartSuggestionRemote.SuggestionsSource.ADD_SAVED_PLACE -> SuggestionData.AlmeTiaSuggestionData(tag =
            serviceLocator2.savedPlaceTagMapper3()
                .toDomain(model.suggestionData.savedPlaceTag!!))
          }
        }
    )
  }

  override fun mapFromItem(item: SelectableItem): Any = toRemote(item as HomeSmartSuggestionItem)
}
