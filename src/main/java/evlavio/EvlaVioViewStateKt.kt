/*
 * Gives the state transitions the processor uses. Each one sets the status. Loading and success
 * clear the error, failure sets it, and only success sets the payload.
 */
package evlavio

import app.state.ViewState.ViewStatus

fun EvlaVioViewState.withLoading() =
    copy(status = ViewStatus.LOADING, payload = payload, errorMessage = null)

fun EvlaVioViewState.withSuccess() =
    copy(status = ViewStatus.SUCCESS, payload = Unit, errorMessage = null)

fun EvlaVioViewState.withFailure(errorMessage: String?) =
    copy(status = ViewStatus.FAILURE, payload = payload, errorMessage = errorMessage)
