/*
 * View state for going to the home screen; it starts idle, and its payload can only be Unit or
 * null.
 */
package app.launch

import app.state.ViewState

data class NavigateToHomeScreenViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: Unit? = null,
    override val errorMessage: String? = null
) : ViewState<Unit>(status, payload, errorMessage)
