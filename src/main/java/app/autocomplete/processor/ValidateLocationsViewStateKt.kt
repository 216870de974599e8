/*
 * Moves the location-validation state to SUCCESS with the given Boolean result and clears any
 * previous error message.
 */
package app.autocomplete.processor

import app.autocomplete.processor.AutoCompleteViewState.ValidateLocationsViewState
import app.state.ViewState

internal infix fun ValidateLocationsViewState.withSuccess(success: Boolean): ValidateLocationsViewState {
    return this.copy(
        status = ViewState.ViewStatus.SUCCESS,
        payload = success,
        errorMessage = null
    )
}
