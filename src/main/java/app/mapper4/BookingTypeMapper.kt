/*
 * Converts a suggestion filtration criterion from its data type to the UI constant of the same
 * name, one to one. The reverse direction throws for any input.
 */
package app.mapper4

import app.model2.HomeSmartSuggestionItem
import app.model2.HomeSmartSuggestionItem.SuggestionFiltrationCriteria
import app.ui.model.HomeSmartSuggestionUiModel

@Suppress("UNREACHABLE_CODE")
class BookingTypeMapper : Mapper<HomeSmartSuggestionItem.SuggestionFiltrationCriteria, HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria> {
    fun toModel(dtoItem: HomeSmartSuggestionItem.SuggestionFiltrationCriteria): HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria {
        // The when has no else branch, so as an expression it must cover every data value. Adding
        // a criterion to the data type fails to compile until a branch is added here.
        return when (dtoItem) {
            // The short name here is the imported data type, the same one written in full in the
            // method signature.
            SuggestionFiltrationCriteria.CURRENT_LOCATION_BOOKINGS -> HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.CURRENT_LOCATION_BOOKINGS
            SuggestionFiltrationCriteria.GENERAL_BOOKINGS -> HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.GENERAL_BOOKINGS
            SuggestionFiltrationCriteria.ADD_HOME -> HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.ADD_HOME
            SuggestionFiltrationCriteria.ADD_WORK -> HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.ADD_WORK
            SuggestionFiltrationCriteria.CURRENT_LOCATION_SEARCH -> HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.CURRENT_LOCATION_SEARCH
            SuggestionFiltrationCriteria.GENERAL_SEARCH -> HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.GENERAL_SEARCH
            SuggestionFiltrationCriteria.HOME -> HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.HOME
            SuggestionFiltrationCriteria.WORK -> HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria.WORK
        }
    }

    /**
     * Throws UnsupportedOperationException whatever it is given, so callers may only map from data
     * to UI.
     */
    fun toDto(model: HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria): SuggestionFiltrationCriteria {
        throw UnsupportedOperationException()
    }
}
