/*
 * Country-list view state typed over an untyped ArrayList, starting IDLE with no payload or error.
 */
package app.auth

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class GetCountriesViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: ArrayList<*>? = null,
    override val errorMessage: String? = null
) : ViewState<ArrayList<*>>(status, payload, errorMessage)
