/*
 * Marks time preparation as successful with the given bounds and drops any earlier error message.
 */
package app.timepicker.state

import app.state.ViewState.ViewStatus

fun PrepareTimeSelectionViewState.withSuccess(payload: PrepareTimeSelectionViewState.Payload) = copy(
    status = ViewStatus.SUCCESS, payload = payload, errorMessage = null
)
