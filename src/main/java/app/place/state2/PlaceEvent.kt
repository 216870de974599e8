/*
 * Defines the outcomes that place-search work reports as Outcome values. Selecting a place,
 * searching, loading saved home and work, and saving a place each get their own sealed subclass
 * with Success and Error cases, so a when over one group can be exhaustive. Three of those groups
 * also have an idle object for the no-result state. Map toggling and showing save options are
 * single events.
 */
package app.place.state2

import app.autocomplete.processor.PickupDropoffType
import app.place.AutoCompleteUiModel
import app.place.SelectedPlaceSuggestionInfoUiModel
import app.state.Outcome
import app.ui.model.SavedPlaceUiModel

sealed class PlaceEvent : Outcome {

    /**
     * Success holds selectedPlaceIndex as a plain Int, while the view-state payload holds it as
     * Int? so that it can be absent before any selection.
     */
    sealed class SelectPlaceResult : PlaceEvent() {
        object SelectPlaceIdle : SelectPlaceResult()
        data class Success(
            val selectedPlace: AutoCompleteUiModel,
            val locationType: PickupDropoffType,
            val selectedPlaceSuggestionInfo: SelectedPlaceSuggestionInfoUiModel?,
            val selectedPlaceIndex: Int,
        ) : SelectPlaceResult()

        data class Error(val throwable: Throwable) : SelectPlaceResult()
    }

    sealed class SearchResult : PlaceEvent() {
        object SearchIdle : SearchResult()
        /**
         * query defaults to null, so a Success built without it carries no search text.
         */
        data class Success(val places: List<AutoCompleteUiModel>, val query: String? = null) :
            SearchResult()

        data class Error(val throwable: Throwable) : SearchResult()
    }

    data class MapChanges(val isEnabled: Boolean) : PlaceEvent()

    /**
     * This group has no idle case, and home and work are each nullable, so a Success can report
     * either one or both as absent.
     */
    sealed class SavedHomeAndWorkResult : PlaceEvent() {
        data class Success(
            val home: AutoCompleteUiModel?,
            val work: AutoCompleteUiModel?,
        ) : SavedHomeAndWorkResult()

        data class Error(
            val throwable: Throwable
        ) : SavedHomeAndWorkResult()
    }

    data class ShowSaveOptions(
        val place: AutoCompleteUiModel,
        val home: SavedPlaceUiModel?,
        val work: SavedPlaceUiModel?,
    ) : PlaceEvent()

    sealed class SavePlaceResult : PlaceEvent() {
        object SavePlaceIdle : SavePlaceResult()
        data class Success(val place: SavedPlaceUiModel) : SavePlaceResult()
        data class Error(val throwable: Throwable) : SavePlaceResult()
    }

}
