/*
 * Copy-based status changes for the request state.
 */
package app.trips.search

import app.state.ViewState.ViewStatus

internal fun RequestTripViewState.toSuccess(
    payload: RequestTripViewState.RequestTripPayload
): RequestTripViewState = copy(
    status = ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null
)

/**
 * Failure keeps the current payload, so requestId stays readable afterwards; the message is null
 * unless one is passed.
 */
internal fun RequestTripViewState.toFailure(
    errorMessage: String? = null
): RequestTripViewState = copy(
    status = ViewStatus.FAILURE,
    payload = data,
    errorMessage = errorMessage
)

internal fun RequestTripViewState.toLoading(): RequestTripViewState = copy(
    status = ViewStatus.LOADING,
    payload = data,
    errorMessage = null
)
