package app.place.state

import app.place.AutoCompleteUiModel
import app.place.SelectedPlaceSuggestionInfoUiModel
import app.ui.model.HomeSmartSuggestionUiModel
import app.state.Outcome
import app.ui.model.LocationUiModel
import app.ui.model.SavedPlaceUiModel

/**
 * All home screen outcomes; sealed so a when over them must handle every subtype.
 */
sealed class HomeEvent : Outcome {

    /**
     * Smart suggestion results, either empty or a list with the optional current location.
     */
    sealed class CalsaRenEvent : HomeEvent() {
        /**
         * Represents an empty state where no smart suggestions could be retrieved.
         */
        object CalsaRenEmpty : CalsaRenEvent()

        /**
         * Success state for displaying the smart suggestions.
         * @param calsaRen List of smart suggestion autocomplete items.
         * @param currentLocation The current location, if known.
         */
        data class Success(
            val calsaRen: List<HomeSmartSuggestionUiModel>,
            val currentLocation: LocationUiModel?
        ) : CalsaRenEvent()

    }


    /**
     * Travel suggestion results, split the same way as smart suggestions but with no location.
     */
    sealed class TravelSuggestionsEvent : HomeEvent() {
        /**
         * Represents an empty state where no travelSuggestions list could be retrieved.
         */
        object TravelSuggestionsEmpty : TravelSuggestionsEvent()

        /**
         * Success state for displaying the travel suggestions.
         * @param travelSuggestions List of travel suggestion autocomplete items.
         */
        data class Success(
            val travelSuggestions: List<AutoCompleteUiModel>
        ) : TravelSuggestionsEvent()

    }

    /**
     * Home and work are null when that slot has no saved place.
     */
    data class ShowSaveOptions(
        val place: AutoCompleteUiModel,
        val home: SavedPlaceUiModel?,
        val work: SavedPlaceUiModel?
    ) : HomeEvent()

    /**
     * Shared results not tied to one feature: a failure, an empty result or an idle reset.
     */
    sealed class ResultEvent : HomeEvent() {
        /**
         * Represents an error state.
         * @param throwable The exception or throwable caught during execution.
         */
        data class Error(
            val throwable: Throwable,
        ) : ResultEvent()

        /**
         * Represents an empty result state.
         */
        object ResultEmpty : ResultEvent()

        /**
         * Represents an idle or neutral state.
         */
        object ResultIdle : ResultEvent()
    }


    /**
     * Outcome of picking a suggestion; the index keeps the place's position in the list it came
     * from.
     */
    sealed class SelectPlaceEvent : HomeEvent() {
        /**
         * Success state for a selected place.
         * @param selectedPlace The selected autocomplete item.
         * @param selectedPlaceSuggestionInfo Suggestion info for the selected place, if any.
         * @param selectedPlaceIndex Index of the selected place.
         */
        data class Success(
            val selectedPlace: AutoCompleteUiModel,
            val selectedPlaceSuggestionInfo: SelectedPlaceSuggestionInfoUiModel?,
            val selectedPlaceIndex: Int
        ) : SelectPlaceEvent()

        /**
         * Represents an empty state where no place is selected.
         */
        object SelectPlaceEmpty : SelectPlaceEvent()
    }

}
