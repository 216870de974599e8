/*
 * Immutable view state for the dropoff list, which starts IDLE with no payload and no error.
 */
package app.alllines

import app.state.ViewState

data class AllLinesDropoffViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: List<*>? = null,
    override val errorMessage: String? = null,
) : ViewState<List<*>>(status, payload, errorMessage)
