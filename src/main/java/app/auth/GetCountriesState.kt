/*
 * Three copy-based transitions for the countries state. Loading and failure keep whatever payload
 * is already held, while success replaces it and clears the error.
 */
package app.auth

import app.state.ViewState.ViewStatus

fun GetCountriesViewState.toLoading(): GetCountriesViewState {
    return copy(status = ViewStatus.LOADING, errorMessage = null)
}

fun GetCountriesViewState.toSuccess(payload: ArrayList<*>): GetCountriesViewState {
    return copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}

fun GetCountriesViewState.toFailure(message: String? = null): GetCountriesViewState {
    return copy(status = ViewStatus.FAILURE, errorMessage = message)
}
