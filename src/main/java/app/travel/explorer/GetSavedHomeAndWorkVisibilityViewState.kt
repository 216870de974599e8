/*
 * Holds the result of working out which saved home and work places to hide, as a status, an
 * optional payload and an optional error message.
 */
package app.travel.explorer

import app.place.AutoCompleteUiModel.HomeWorkVisibility
import app.state.ViewState
import app.state.ViewState.ViewStatus

data class GetSavedHomeAndWorkVisibilityViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: Payload? = null,
        override val errorMessage: String? = null
) : ViewState<GetSavedHomeAndWorkVisibilityViewState.Payload>(status, payload, errorMessage) {

    data class Payload(val savedHomeAndWorkVisibility: HomeWorkVisibility)
}
