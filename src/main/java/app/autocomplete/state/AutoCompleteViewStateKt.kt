/*
 * Autocomplete state transitions, each returning a copy. An error keeps the payload and sets the
 * message, loading keeps the payload and clears the message, and success replaces the payload.
 */
package app.autocomplete.state

import app.autocomplete.state.AutoCompleteViewState.AutoCompletePayload
import app.state.ViewState.ViewStatus

fun AutoCompleteViewState.withError(errorMessage: String?): AutoCompleteViewState = copy(status = ViewStatus.FAILURE, payload = getData(), errorMessage = errorMessage)

fun AutoCompleteViewState.toLoading(): AutoCompleteViewState = copy(status = ViewStatus.LOADING, payload = getData(), errorMessage = null)

fun AutoCompleteViewState.toSuccess(payload: AutoCompletePayload): AutoCompleteViewState = copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
