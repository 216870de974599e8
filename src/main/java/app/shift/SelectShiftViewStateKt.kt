/*
 * The only transition here: success with a new selection, which clears any error.
 */
package app.shift

import app.state.ViewState

fun SelectShiftViewState.toSuccess(payload: SelectShiftViewState.SelectShiftPayload) =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
