/*
 * Moves the state to SUCCESS with the given string payload and clears any earlier error message.
 */
package app.auth.state

import app.state.ViewState.ViewStatus

internal fun AuthProvidersAnalyticsViewState.withSuccess(payload: String): AuthProvidersAnalyticsViewState =
    copy(
        status = ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null,
    )
