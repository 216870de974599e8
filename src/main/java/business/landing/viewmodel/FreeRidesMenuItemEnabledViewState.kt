/*
 * Holds whether the free rides menu item is enabled, starting idle with no payload or error.
 */
package business.landing.viewmodel

import app.state.ViewState

data class FreeRidesMenuItemEnabledViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: Boolean? = null,
    override val errorMessage: String? = null
) : ViewState<Boolean>(status, payload, errorMessage)
