/*
 * Translates UI autocomplete suggestion types into SearchSuggestionItem suggestion types, one
 * constant for one constant.
 */
package app.mapper4

import app.model2.SearchSuggestionItem
import app.place.AutoCompleteUiModel

class LocationKindDtoMapper:Mapper<AutoCompleteUiModel.SuggestionType, SearchSuggestionItem.SuggestionType> {
    fun toDto(model: AutoCompleteUiModel.SuggestionType): SearchSuggestionItem.SuggestionType {
        return when(model) {
            // COORDINATES is the only constant whose name changes, becoming COORDS on the search
            // side; LOCATION, STATION, DISTRICT and CITY keep their names.
            AutoCompleteUiModel.SuggestionType.COORDINATES -> SearchSuggestionItem.SuggestionType.COORDS
            AutoCompleteUiModel.SuggestionType.LOCATION -> SearchSuggestionItem.SuggestionType.LOCATION
            AutoCompleteUiModel.SuggestionType.STATION -> SearchSuggestionItem.SuggestionType.STATION
            AutoCompleteUiModel.SuggestionType.DISTRICT -> SearchSuggestionItem.SuggestionType.DISTRICT
            AutoCompleteUiModel.SuggestionType.CITY -> SearchSuggestionItem.SuggestionType.CITY
        }
    }
}
