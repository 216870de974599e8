/*
 * Copy-based transitions for the save-place state. FAILURE and LOADING keep the previous payload.
 * LOADING and SUCCESS clear any earlier error message.
 */
package almetia

import app.state.ViewState.ViewStatus
import app.ui.model.SavedPlaceUiModel

fun SavePlaceViewState.withFailure(message: String?): SavePlaceViewState =
    copy(status = ViewStatus.FAILURE, payload = payload, errorMessage = message)

fun SavePlaceViewState.withLoading(): SavePlaceViewState =
    copy(status = ViewStatus.LOADING, payload = payload, errorMessage = null)

fun SavePlaceViewState.withSuccess(payload: SavedPlaceUiModel): SavePlaceViewState =
    copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
