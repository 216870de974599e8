/*
 * Drives the save flow through loading, success and failure, returning a new copy at each step.
 */
package app.place.state2

import app.state.ViewState
import app.ui.model.SavedPlaceUiModel

/**
 * Keeps the previous payload while a save runs and clears any old error.
 */
fun SavePlaceViewState.loading() =
    copy(status = ViewState.ViewStatus.LOADING, payload = this.payload, errorMessage = null)

fun SavePlaceViewState.succeed(payload: SavedPlaceUiModel) =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)

fun SavePlaceViewState.fail(errorMessage: String?): SavePlaceViewState =
    copy(status = ViewState.ViewStatus.FAILURE, payload = this.payload, errorMessage = errorMessage)
