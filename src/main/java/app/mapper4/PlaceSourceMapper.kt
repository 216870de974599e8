package app.mapper4

import app.model2.HomeSmartSuggestionItem.SuggestionData.RecentSearchSuggestionData
import app.ui.model.HomeSmartSuggestionUiModel.SuggestionData.RecentSearchSuggestionData.SuggestionLocationType
import app.ui.model.UiModel

class PlaceSourceMapper : Mapper<UiModel, Any> {

    override fun convert(model: UiModel) =
        toDomain(model as SuggestionLocationType)

    fun toDomain(model: SuggestionLocationType): RecentSearchSuggestionData.LocationType {
        throw UnsupportedOperationException()
    }

    fun toApi(model: RecentSearchSuggestionData.LocationType): SuggestionLocationType {
        // There is no else branch, so a new domain location type stops compilation until it gets a
        // UI counterpart.
        return when (model) {
            RecentSearchSuggestionData.LocationType.STATION -> SuggestionLocationType.STATION
            RecentSearchSuggestionData.LocationType.COORDS -> SuggestionLocationType.COORDS
        }

    }

}
