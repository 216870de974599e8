package app.welcome

import app.state.ViewState

/**
 * Simplified helper functions for ViewState state transitions.
 * Usage: viewState.withSuccess(payload)
 */

// Success transitions
fun WithdrawConsentViewState.withSuccess(
    payload: WithdrawConsentViewState.Payload
): WithdrawConsentViewState = copy(
    status = ViewState.ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null
)
