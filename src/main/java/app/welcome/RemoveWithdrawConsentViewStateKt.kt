/*
 * Copy-based transitions for RemoveWithdrawConsentViewState; loading clears the error and success
 * sets the Unit payload.
 */
package app.welcome

import app.state.ViewState.ViewStatus

fun RemoveWithdrawConsentViewState.loading(): RemoveWithdrawConsentViewState = copy(
    status = ViewStatus.LOADING,
    payload = payload,
    errorMessage = null
)

fun RemoveWithdrawConsentViewState.success(): RemoveWithdrawConsentViewState = copy(
    status = ViewStatus.SUCCESS,
    payload = Unit,
    errorMessage = null
)

/**
 * Called without an argument it records FAILURE with no message, keeping any earlier payload.
 */
fun RemoveWithdrawConsentViewState.failure(errorMessage: String? = null): RemoveWithdrawConsentViewState = copy(
    status = ViewStatus.FAILURE,
    payload = payload,
    errorMessage = errorMessage
)
