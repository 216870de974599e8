package app.shift

import app.state.ViewState

/**
 * Sets success with the new payload and clears any earlier error message.
 */
fun LocalDependenciesViewState.withSuccess(
    payload: LocalDependenciesViewState.PayLoad,
) = copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)

fun LocalDependenciesViewState.withLoading() =
    copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)

/**
 * Keeps the last payload so content already shown survives a failure; the message may be null.
 */
fun LocalDependenciesViewState.withFailure(message: String? = null) =
    copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = message)
