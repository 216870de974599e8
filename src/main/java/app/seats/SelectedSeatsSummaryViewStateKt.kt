/*
 * Copying helpers move the summary state to success or failure; failure keeps the previous
 * payload, while success replaces it and clears the error.
 */
package app.seats

import app.state.ViewState.ViewStatus

fun SelectedSeatsSummaryViewState.withSuccess(
    payload: SelectedSeatsSummaryViewState.SelectedSeatsSummaryPayload
) = copy(
    status = ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null
)

fun SelectedSeatsSummaryViewState.withFailure(message: String?) =
    copy(
        status = ViewStatus.FAILURE,
        payload = payload,
        errorMessage = message
    )
