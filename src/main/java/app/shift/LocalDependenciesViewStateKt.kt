/*
 * Copy-based status transitions. Loading and failure keep the current payload, and only failure
 * sets an error message.
 */
package app.shift

import app.state.ViewState

/**
 * Calling this with no argument marks the current payload as a success and clears any error.
 */
fun LocalDependenciesViewState.toSuccess(
    payload: LocalDependenciesViewState.LocalDependenciesPayload? = this.payload,
) = copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)

fun LocalDependenciesViewState.toLoading() =
    copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)

fun LocalDependenciesViewState.toFailure(message: String? = null) =
    copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = message)
