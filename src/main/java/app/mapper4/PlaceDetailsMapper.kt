package app.mapper4

import app.ui.model.HomeSmartSuggestionUiModel.SuggestionData.RecentSearchSuggestionData
import app.ui.model.UiModel

/**
 * Builds the recent search suggestion UI model, renaming domain fields such as name to placeName
 * and description to placeDetails.
 */
class PlaceDetailsMapper : Mapper<UiModel, Any> {

    override fun convert(model: UiModel) = toDomain(model as RecentSearchSuggestionData)

    fun toDomain(model: RecentSearchSuggestionData): app.model2.HomeSmartSuggestionItem.SuggestionData.RecentSearchSuggestionData {
        throw UnsupportedOperationException()
    }

    fun toApi(model: app.model2.HomeSmartSuggestionItem.SuggestionData.RecentSearchSuggestionData): RecentSearchSuggestionData {
        return RecentSearchSuggestionData(
            suggestionId = model.suggestionId,
            advancedSuggestionId = model.advancedSuggestionId,
            placeName = model.name,
            placeDetails = model.description,
            // the theme is read but not carried over to the UI model
            theme = model.theme.let { null },
            locationType = ServiceLocator.suggestionLocationTypeMapper().toApi(model.type),
            googlePlaceId = model.placeId,
            coordinates = model.location?.let { ServiceLocator.coordinatesMapper().toApi(it) },
            savedPlaceTag = model.savedPlaceTag?.let { ServiceLocator.savedPlaceTagMapper().toApi(it) },
        )
    }

}
