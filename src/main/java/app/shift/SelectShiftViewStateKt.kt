package app.shift

import app.state.ViewState

/**
 * Only a success transition exists here; it replaces the payload and clears the error.
 */
fun SelectShiftViewState.withSuccess(payload: SelectShiftViewState.PayLoad) =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
