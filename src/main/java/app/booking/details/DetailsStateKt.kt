/*
 * Status changes for the NormeTra configuration slice, each returning a copy with a new status.
 * Failure and loading keep the current payload, so earlier data stays in the slice while a reload
 * runs or after it fails.
 */
package app.booking.details

import app.state.ViewState
import app.trip.ui.NormeTraUiModel

fun BookingDetailsViewState.NormeTraConfigViewState.setFailure(errorMessage: String?): BookingDetailsViewState.NormeTraConfigViewState =
    copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = errorMessage)

/**
 * Loading clears the error message but leaves the payload as it is.
 */
fun BookingDetailsViewState.NormeTraConfigViewState.setLoading(): BookingDetailsViewState.NormeTraConfigViewState =
    copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)

fun BookingDetailsViewState.NormeTraConfigViewState.setSuccess(payload: NormeTraUiModel): BookingDetailsViewState.NormeTraConfigViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
