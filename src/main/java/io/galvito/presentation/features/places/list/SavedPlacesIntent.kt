/*
 * Closed set of intents for the saved-places list: a singleton fetch request, plus data-class
 * intents that each carry the SavedPlaceUiModel they act on.
 */
package io.galvito.presentation.features.places.list

import app.place.SelectedSavedPlaceUiModel
import app.state.Named
import app.ui.model.SavedPlaceUiModel

sealed class SavedPlacesIntent : Named {
  object GetSavedPlaces : SavedPlacesIntent()
  data class AlmeTia(val place: SavedPlaceUiModel) : SavedPlacesIntent()
  data class EditSavedPlace(val place: SavedPlaceUiModel) : SavedPlacesIntent()
  data class DeleteSavedPlace(val place: SavedPlaceUiModel) : SavedPlacesIntent()
  /**
   * Selection carries both the selected model and the place, plus selectedPlaceIndex.
   */
  data class SelectSavedPlace(
    val selectedSavedPlaceModel: SelectedSavedPlaceUiModel,
    val place: SavedPlaceUiModel,
    val selectedPlaceIndex: Int
  ) : SavedPlacesIntent()
}
