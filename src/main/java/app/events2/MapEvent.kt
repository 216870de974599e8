/*
 * Defines the closed set of map events: a chosen pickup and drop-off with the user's location and
 * optional suggestion metadata, a dismissal, or a request to save a tagged place.
 */
package app.events2

import app.place.SelectedPlaceSuggestionInfoUiModel
import app.place.SelectedPlaceUiModel
import app.ui.model.LocationUiModel
import app.ui.model.SavedPlaceUiModel

sealed interface MapEvent {

    data class OnSuggestionSelected(
        val pickup: SelectedPlaceUiModel,
        val dropOff: SelectedPlaceUiModel,
        val userCurrentLocation: LocationUiModel,
        val suggestionMetadata: SelectedPlaceSuggestionInfoUiModel?
    ) : MapEvent

    object Dismissed : MapEvent

    data class OnSavePlaceRequested(val savedPlaceTag: SavedPlaceUiModel.SavedPlaceTag) : MapEvent
}
