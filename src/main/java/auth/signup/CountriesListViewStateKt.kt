/*
 * Builds new countries list states by copying the receiver: loading and failure keep the last
 * payload, while loading and success clear any error message.
 */
package auth.signup

import app.state.ViewState.ViewStatus

fun CountriesListViewState.withLoading(): CountriesListViewState =
    copy(status = ViewStatus.LOADING, payload = this.payload, errorMessage = null)

fun CountriesListViewState.withSuccess(
    payload: CountriesListViewState.Payload): CountriesListViewState =
    copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)

fun CountriesListViewState.withFailure(errorMessage: String?): CountriesListViewState =
    copy(status = ViewStatus.FAILURE, payload = this.payload, errorMessage = errorMessage)
