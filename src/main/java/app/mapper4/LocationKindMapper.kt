/*
 * Maps autocomplete location kinds both ways between AutoCompleteItem.LocationType and the UI
 * SuggestionType, and all five constants keep the same name on each side.
 */
package app.mapper4

import app.model2.AutoCompleteItem
import app.place.AutoCompleteUiModel

class LocationKindMapper : Mapper<AutoCompleteUiModel.SuggestionType, AutoCompleteItem.LocationType> {
    fun toModel(model: AutoCompleteItem.LocationType): AutoCompleteUiModel.SuggestionType {
        // No else branch: a new LocationType constant must get its own branch here or compilation
        // fails.
        return when (model) {
            AutoCompleteItem.LocationType.COORDINATES -> AutoCompleteUiModel.SuggestionType.COORDINATES
            AutoCompleteItem.LocationType.LOCATION -> AutoCompleteUiModel.SuggestionType.LOCATION
            AutoCompleteItem.LocationType.STATION -> AutoCompleteUiModel.SuggestionType.STATION
            AutoCompleteItem.LocationType.DISTRICT -> AutoCompleteUiModel.SuggestionType.DISTRICT
            AutoCompleteItem.LocationType.CITY -> AutoCompleteUiModel.SuggestionType.CITY
        }
    }
    fun toDto(model: AutoCompleteUiModel.SuggestionType): AutoCompleteItem.LocationType {
        // Mirror of toModel, so a round trip returns the starting constant; unlike
        // LocationKindDtoMapper, COORDINATES stays COORDINATES here, because this mapper targets
        // AutoCompleteItem rather than SearchSuggestionItem.
        return when (model) {
            AutoCompleteUiModel.SuggestionType.COORDINATES -> AutoCompleteItem.LocationType.COORDINATES
            AutoCompleteUiModel.SuggestionType.LOCATION -> AutoCompleteItem.LocationType.LOCATION
            AutoCompleteUiModel.SuggestionType.STATION -> AutoCompleteItem.LocationType.STATION
            AutoCompleteUiModel.SuggestionType.DISTRICT -> AutoCompleteItem.LocationType.DISTRICT
            AutoCompleteUiModel.SuggestionType.CITY -> AutoCompleteItem.LocationType.CITY
        }
    }
}
