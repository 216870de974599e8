/*
 * Closed set of intents for adding a place: searching, loading recent places, selecting and saving
 * a place, each carrying its inputs as immutable data-class fields.
 */
package io.galvito.presentation.features.places.add

import app.place.SelectedPlaceUiModel
import app.state.Named
import app.ui.model.LocationUiModel
import app.ui.model.SavedPlaceUiModel
import app.ui.model.SearchUiModel

sealed class AlmeTiaIntent : Named {

  /**
   * currentLocation is nullable, so a search can be sent without a known location.
   */
  data class SearchPlaces(
    val searchEntry: SearchUiModel,
    val currentLocation: LocationUiModel?
  ) : AlmeTiaIntent()

  data class LoadRecentPlaces(val pickupOnlyMode: Boolean) : AlmeTiaIntent()

  data class SelectPlace(val selected: SelectedPlaceUiModel) : AlmeTiaIntent()

  data class SavePlace(
    val place: SavedPlaceUiModel,
    val pickupOnlyMode: Boolean
  ) : AlmeTiaIntent()
}
