/*
 * View state for saving a place; its payload carries no data, only Unit once saved.
 */
package app.place.state

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class SavePlaceViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Unit? = null,
    override val errorMessage: String? = null,
) : ViewState<Unit>(status, payload, errorMessage)
