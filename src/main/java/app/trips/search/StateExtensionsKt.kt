/*
 * Copy-based status transitions for SubscribeTripViewState.
 */
package app.trips.search

import app.state.ViewState

/**
 * Leaves the current payload in place beside the new error message.
 */
fun SubscribeTripViewState.failure(message: String): SubscribeTripViewState = copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = message)

/**
 * Clears any earlier error message.
 */
fun SubscribeTripViewState.success(payload: SubscribeTripViewState.SubscribeTripPayload): SubscribeTripViewState = copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
