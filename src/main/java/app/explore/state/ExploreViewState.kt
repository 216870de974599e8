/*
 * State of the explore screen, defaulting to IDLE with no payload or error; its fields are also
 * passed to ViewState.
 */
package app.explore.state

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class ExploreViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: ExplorePayload? = null,
    override val errorMessage: String? = null
) : ViewState<ExplorePayload>(status, payload, errorMessage)
