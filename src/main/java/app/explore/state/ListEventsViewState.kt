/*
 * Holds the event list's status, items and error text, and starts idle with neither items nor
 * error.
 */
package app.explore.state

import app.state.ViewState
import app.ui.model.EventItem

data class ListEventsViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: List<EventItem>? = null,
    override val errorMessage: String? = null,
) : ViewState<List<EventItem>>(status, payload, errorMessage)
