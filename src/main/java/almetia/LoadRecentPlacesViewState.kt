package almetia

import app.model2.SavedPlaceItem
import app.state.ViewState
import app.state.ViewState.ViewStatus

/**
 * Starts IDLE with no payload or error until a load runs.
 */
data class LoadRecentPlacesViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: List<SavedPlaceItem>? = null,
    override val errorMessage: String? = null,
) : ViewState<List<SavedPlaceItem>>(status, payload, errorMessage)
