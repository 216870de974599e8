/*
 * Copy-based LOADING, SUCCESS and FAILURE transitions for the rating section. Each one either
 * clears the error message or sets it.
 */
package app.normeTra

import app.state.ViewState

fun RatingSectionViewState.withLoading() =
    copy(
        status = ViewState.ViewStatus.LOADING,
        errorMessage = null,
    )

fun RatingSectionViewState.withSuccess(payload: RatingSectionViewState.Payload) =
    copy(
        status = ViewState.ViewStatus.SUCCESS,
        errorMessage = null,
        payload = payload,
    )

/**
 * The payload is kept on failure, so ratings already shown survive an error.
 */
fun RatingSectionViewState.withFailure(message: String?) =
    copy(
        status = ViewState.ViewStatus.FAILURE,
        errorMessage = message,
        payload = this.payload,
    )
