/*
 * Status transitions for the seat-count slice. Loading and failure keep the previous payload, so
 * the last count stays shown, while loading and success clear the error message.
 */
package fare.state

import app.state.ViewState

fun SeatSelectionViewState.SeatsCountViewState.withLoading() =
    copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)

fun SeatSelectionViewState.SeatsCountViewState.withFailure(errorMessage: String?) =
    copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = errorMessage)

fun SeatSelectionViewState.SeatsCountViewState.withSuccess(payload: SeatSelectionViewState.SeatsCountViewState.SeatsCountResult) =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
