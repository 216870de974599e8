/*
 * Copy-based transitions for the search state. FAILURE and LOADING keep the previous results, and
 * SUCCESS replaces them with the new list. LOADING and SUCCESS clear the error.
 */
package almetia

import app.place.AutoCompleteUiModel
import app.state.ViewState.ViewStatus

fun SearchPlacesViewState.withFailure(message: String?): SearchPlacesViewState =
    copy(status = ViewStatus.FAILURE, payload = payload, errorMessage = message)

fun SearchPlacesViewState.withLoading(): SearchPlacesViewState =
    copy(status = ViewStatus.LOADING, payload = payload, errorMessage = null)

fun SearchPlacesViewState.withSuccess(payload: List<AutoCompleteUiModel>): SearchPlacesViewState =
    copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
