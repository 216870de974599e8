/*
 * Defines the two outcomes the select-place reducer handles: success with the chosen place and its
 * pickup or dropoff type, or an error wrapping the thrown exception.
 */
package app.selectplace

import app.autocomplete.processor.PickupDropoffType
import app.place.AutoCompleteUiModel
import app.state.Outcome as MviAction

sealed class PlaceSelectionAction : MviAction {

    sealed class Outcome : PlaceSelectionAction() {
        data class Success(
            val selectedPlace: AutoCompleteUiModel,
            val locationType: PickupDropoffType
        ) : Outcome()

        data class Error(val throwable: Throwable) : Outcome()
    }
}
