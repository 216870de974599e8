/*
 * Builds the UI recent-search suggestion data from the domain one. The location type, coordinates
 * and saved-place tag go through mappers from ServiceLocator, while id, advancedSuggestionId,
 * name, description and placeId are copied as they are.
 */
package app.mapper4

import app.ui.model.HomeSmartSuggestionUiModel.SuggestionData.RecentSearchSuggestionData
import app.ui.model.UiModel

class PlaceDetailsMapper : Mapper<UiModel, Any> {

    override fun convert(model: UiModel) = toDomain(model as RecentSearchSuggestionData)

    fun toDomain(model: RecentSearchSuggestionData): app.model2.HomeSmartSuggestionItem.SuggestionData.RecentSearchSuggestionData {
        throw UnsupportedOperationException()
    }

    fun toApi(model: app.model2.HomeSmartSuggestionItem.SuggestionData.RecentSearchSuggestionData): RecentSearchSuggestionData {
        // The location and savedPlaceTag fields are optional: let skips the mapper and leaves null
        // when the domain value is absent. The type field is always mapped.
        return RecentSearchSuggestionData(
            id = model.id,
            advancedSuggestionId = model.advancedSuggestionId,
            name = model.name,
            description = model.description,
            // the theme is read but not carried over to the UI model
            theme = null,
            type = ServiceLocator.suggestionLocationTypeMapper().toApi(model.type),
            placeId = model.placeId,
            location = model.location?.let { ServiceLocator.coordinatesMapper().toModel(it) },
            savedPlaceTag = model.savedPlaceTag?.let { ServiceLocator.savedPlaceTagMapper().toDomain(it) },
        )
    }

}
