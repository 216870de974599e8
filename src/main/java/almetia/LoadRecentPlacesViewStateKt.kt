/*
 * Copy-based transitions for the recent-places state. FAILURE and LOADING keep the last list, so
 * earlier results stay available. LOADING and SUCCESS clear any previous error message.
 */
package almetia

import app.place.AutoCompleteUiModel
import app.state.ViewState.ViewStatus

fun LoadRecentPlacesViewState.withFailure(message: String?): LoadRecentPlacesViewState =
    copy(status = ViewStatus.FAILURE, payload = payload, errorMessage = message)

fun LoadRecentPlacesViewState.withLoading(): LoadRecentPlacesViewState =
    copy(status = ViewStatus.LOADING, payload = payload, errorMessage = null)

fun LoadRecentPlacesViewState.withSuccess(payload: List<AutoCompleteUiModel>): LoadRecentPlacesViewState =
    copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
