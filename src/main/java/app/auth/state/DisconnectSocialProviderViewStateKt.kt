/*
 * Transitions are built with copy. Loading and success both clear the error; loading keeps the old
 * payload and success replaces it. Failure stores the message while keeping the payload, so the
 * last provider data survives.
 */
package app.auth.state

import app.state.ViewState.ViewStatus

internal fun DisconnectSocialProviderViewState.withLoading(): DisconnectSocialProviderViewState =
    copy(
        status = ViewStatus.LOADING,
        payload = payload,
        errorMessage = null,
    )

internal fun DisconnectSocialProviderViewState.withSuccess(payload: DisconnectSocialProviderViewState.Payload): DisconnectSocialProviderViewState =
    copy(
        status = ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null,
    )

internal fun DisconnectSocialProviderViewState.withFailure(errorMessage: String? = null): DisconnectSocialProviderViewState =
    copy(
        status = ViewStatus.FAILURE,
        payload = payload,
        errorMessage = errorMessage,
    )
