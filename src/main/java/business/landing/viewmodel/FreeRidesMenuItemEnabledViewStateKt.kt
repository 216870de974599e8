/*
 * Produces a success copy that carries the enabled flag and clears any error message.
 */
package business.landing.viewmodel

import app.state.ViewState

fun FreeRidesMenuItemEnabledViewState.toSuccess(enabled: Boolean) = copy(
    status = ViewState.ViewStatus.SUCCESS,
    payload = enabled,
    errorMessage = null
)
