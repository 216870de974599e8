/*
 * Describes the screen state for fetching the saved home and work places. It starts idle, with no
 * payload and no error message.
 */
package app.place.state2

import app.place.AutoCompleteUiModel
import app.state.ViewState

data class GetSavedHomeAndWorkViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: GetSavedHomeAndWorkPayload? = null,
    override val errorMessage: String? = null
) : ViewState<GetSavedHomeAndWorkViewState.GetSavedHomeAndWorkPayload>(status, payload, errorMessage) {

    /**
     * Home and work are each nullable, so either can be absent regardless of the other.
     */
    data class GetSavedHomeAndWorkPayload(
        val home : AutoCompleteUiModel?,
        val work : AutoCompleteUiModel?
    )
}
