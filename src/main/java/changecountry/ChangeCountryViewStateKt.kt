/*
 * Helpers that return copies of a view state with a new status, keeping the payload unless a new
 * one is given.
 */
package changecountry

import app.state.ViewState.ViewStatus

fun ChangeCountryViewState.withSuccess(payload: ChangeCountryPayload): ChangeCountryViewState {
    return copy(
        status = ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )
}

/**
 * Keeps the current payload, so the last loaded data stays alongside the error.
 */
fun ChangeCountryViewState.withFailure(message: String?): ChangeCountryViewState {
    return copy(
        status = ViewStatus.FAILURE,
        errorMessage = message
    )
}

fun ChangeCountryViewState.withLoading(): ChangeCountryViewState {
    return copy(
        status = ViewStatus.LOADING,
        errorMessage = null
    )
}
