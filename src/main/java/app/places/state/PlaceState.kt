/*
 * Lists the outcomes of saved-place work as a sealed hierarchy of Outcome, with four branches: a
 * single place, loading all places, updating places and choosing a suggestion. Each branch has an
 * empty object, a Success that carries its data and an Error that wraps a Throwable, so a when
 * over one branch can be exhaustive.
 */
package app.places.state

import app.place.SelectedPlaceSuggestionInfoUiModel
import app.state.Outcome
import app.ui.model.SavedPlaceUiModel

sealed class PlaceState : Outcome {

    sealed class SinglePlaceState : PlaceState() {
        object SinglePlaceEmptyState : SinglePlaceState()
        data class Success(val place: SavedPlaceUiModel) : SinglePlaceState()
        data class Error(val throwable: Throwable) : SinglePlaceState()
    }

    sealed class PlacesLoadedState : PlaceState() {
        object PlacesLoadedEmptyState : PlacesLoadedState()
        /**
         * Home and work are nullable and kept apart from the general list, so either one can be
         * absent while places still loads.
         */
        data class Success(
            val home: SavedPlaceUiModel?,
            val work: SavedPlaceUiModel?,
            val places: List<SavedPlaceUiModel>
        ) : PlacesLoadedState()

        data class Error(val throwable: Throwable) : PlacesLoadedState()
    }

    sealed class PlacesUpdateState : PlaceState() {
        object PlacesUpdateEmptyState : PlacesUpdateState()
        /**
         * Same fields as the loaded Success, but a separate type, so a when can tell an update
         * result from a load result.
         */
        data class Success(
            val home: SavedPlaceUiModel?,
            val work: SavedPlaceUiModel?,
            val places: List<SavedPlaceUiModel>
        ) : PlacesUpdateState()

        data class Error(val throwable: Throwable) : PlacesUpdateState()
    }

    sealed class SuggestionSelectionState : PlaceState() {
        object SuggestionSelectionEmptyState : SuggestionSelectionState()
        /**
         * The suggestion info is paired with its saved place and an integer index, and this class
         * does no range check on the index.
         */
        data class Success(
            val selectedPlaceSuggestionInfo: SelectedPlaceSuggestionInfoUiModel,
            val selectedPlace: SavedPlaceUiModel,
            val selectedPlaceIndex: Int
        ) : SuggestionSelectionState()

        data class Error(val throwable: Throwable) :
            SuggestionSelectionState()
    }
}
