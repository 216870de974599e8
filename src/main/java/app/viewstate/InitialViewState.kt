/*
 * View state that defaults to IDLE with no payload or error and passes all three fields to
 * ViewState.
 */
package app.viewstate

import app.state.ViewState

data class InitialViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: InitialViewStatePayload? = null,
    override val errorMessage: String? = null,
) : ViewState<InitialViewStatePayload>(status, payload, errorMessage)
