/*
 * Holds the package list screen's status, payload and error message; the defaults describe an idle
 * screen with no data.
 */
package app.crosssell2

import app.state.ViewState

data class ListPackagesViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: ListPackagesPayload? = null,
    override val errorMessage: String? = null
) : ViewState<ListPackagesPayload>(status, payload, errorMessage)
