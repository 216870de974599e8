/*
 * Records a saved place as selected with SUCCESS status, storing the place together with its index
 * and clearing any earlier error message.
 */
package app.autocomplete.processor

import app.autocomplete.processor.AutoCompleteViewState.SavedPlaceSelectedViewState
import app.autocomplete.processor.AutoCompleteViewState.SavedPlaceSelectedViewState.SavedPlaceSelectedPayload
import app.state.ViewState

internal infix fun SavedPlaceSelectedViewState.withSuccess(payload: SavedPlaceSelectedPayload): SavedPlaceSelectedViewState {
    return this.copy(
        status = ViewState.ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )
}
