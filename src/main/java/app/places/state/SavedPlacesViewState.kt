/*
 * Holds one immutable snapshot of the saved-places screen. Each request (loading, editing,
 * deleting, selecting) gets its own in-flight flag, RequestState and error text. Beside these sit
 * the loaded home, work and other places, the updated place, the selection results and the
 * selected index.
 */
package app.places.state

import app.place.SelectedPlaceSuggestionInfoUiModel
import app.state.ViewState2
import app.ui.model.SavedPlaceUiModel

data class SavedPlacesViewState(
    val getSavedPlacesInFlight: Boolean = false,
    val getSavedPlacesSuccessState: RequestState = RequestState.IDLE,
    val getSavedPlacesError: String? = null,
    val home: SavedPlaceUiModel? = null,
    val work: SavedPlaceUiModel? = null,
    val savedPlaces: List<SavedPlaceUiModel> = emptyList(),
    val editPlaceInFlight: Boolean = false,
    val editPlaceSuccessState: RequestState = RequestState.IDLE,
    val editPlaceError: String? = null,
    val updatedPlace: SavedPlaceUiModel? = null,
    val deletePlaceInFlight: Boolean = false,
    val deletePlaceSuccessState: RequestState = RequestState.IDLE,
    val deletePlaceError: String? = null,
    val selectSavedPlacesInFlight: Boolean = false,
    val selectSavedPlaceState: RequestState = RequestState.IDLE,
    val selectSavedPlaceSuggestionInfoSuccess: SelectedPlaceSuggestionInfoUiModel? = null,
    val selectSavedPlaceSuccess: SavedPlaceUiModel? = null,
    val selectSavedPlaceError: String? = null,
    val selectedPlaceIndex: Int? = null
) : ViewState2 {
    /**
     * IDLE is the default for every request state, so a new snapshot shows no outcome until one is
     * copied in.
     */
    enum class RequestState {
        SUCCESS,
        FAILED,
        IDLE,
    }
}
