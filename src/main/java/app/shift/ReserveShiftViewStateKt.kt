/*
 * Copy-based status transitions for the reserve state; success replaces the shift and clears the
 * error.
 */
package app.shift

import app.state.ViewState
import app.ui.model.ShiftUiModel

fun ReserveShiftViewState.toSuccess(payload: ShiftUiModel) =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)

fun ReserveShiftViewState.toLoading() =
    copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)

/**
 * Keeps the existing shift payload; a null message leaves errorMessage null.
 */
fun ReserveShiftViewState.toFailure(message: String?) =
    copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = message)
