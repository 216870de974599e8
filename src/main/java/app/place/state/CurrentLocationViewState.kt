/*
 * Holds the current-location view state: a status, an optional error message, and a payload that
 * wraps a location which may itself be null.
 */
package app.place.state

import app.state.ViewState
import app.ui.model.LocationUiModel

data class CurrentLocationViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null
) : ViewState<CurrentLocationViewState.Payload>(
    status = status,
    payload = payload,
    errorMessage = errorMessage
) {
    data class Payload(
        val currentLocation: LocationUiModel?
    )
}
