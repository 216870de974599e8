/*
 * Each helper builds a new state by copy. Success stores the payload and clears any error, while
 * failure sets the message but keeps the last payload, so earlier data stays available.
 */
package app.auth.state

import app.state.ViewState.ViewStatus

internal fun AlternativeAuthProvidersViewState.withSuccess(payload: AlternativeAuthProvidersViewState.Payload): AlternativeAuthProvidersViewState =
    copy(
        status = ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null,
    )

internal fun AlternativeAuthProvidersViewState.withFailure(errorMessage: String? = null): AlternativeAuthProvidersViewState =
    copy(
        status = ViewStatus.FAILURE,
        payload = payload,
        errorMessage = errorMessage,
    )
