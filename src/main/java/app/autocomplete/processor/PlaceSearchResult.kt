/*
 * Place search outcomes form a sealed hierarchy under Outcome, so a when over them can cover every
 * case without an else branch.
 */
package app.autocomplete.processor

import app.place.AutoCompleteUiModel
import app.state.Outcome

sealed class PlaceSearchResult : Outcome {
    data class SavedPlaceSelectedResult(
        val autoCompleteUiModel: AutoCompleteUiModel,
        val selectedPlaceIndex: Int
    ) :
        PlaceSearchResult()

    data class CoachMarksResult(val isVisible: Boolean) : PlaceSearchResult()

    /**
     * City info has its own three nested states: Idle carries no data, Success carries a model and
     * Error carries the throwable.
     */
    sealed class CityInfoResult : PlaceSearchResult() {

        object Idle : CityInfoResult()

        data class Success(val cityInfo: AutoCompleteUiModel) : CityInfoResult()

        data class Error(val throwable: Throwable) : CityInfoResult()
    }

    data class ValidateLocationsResult(val isValidLocations: Boolean) : PlaceSearchResult()
}
