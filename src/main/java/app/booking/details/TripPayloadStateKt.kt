/*
 * Status changes for the deduction fees slice, written by collectTrip. Loading and failure keep
 * the last DeductionFeesUiModel. Success stores the given model, which collectTrip may have
 * adjusted first, and clears the error.
 */
package app.booking.details

import app.state.ViewState
import app.ui.model.DeductionFeesUiModel

fun BookingDetailsViewState.DeductionFeesViewState.setFailure(errorMessage: String?): BookingDetailsViewState.DeductionFeesViewState =
    copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = errorMessage)

fun BookingDetailsViewState.DeductionFeesViewState.setLoading(): BookingDetailsViewState.DeductionFeesViewState =
    copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)

fun BookingDetailsViewState.DeductionFeesViewState.setSuccess(payload: DeductionFeesUiModel): BookingDetailsViewState.DeductionFeesViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
