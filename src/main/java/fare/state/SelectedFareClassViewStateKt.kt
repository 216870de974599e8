/*
 * Status transitions for the fare-class slice. Loading and failure keep the existing fare-class
 * payload, while loading and success clear any stored error message.
 */
package fare.state

import app.state.ViewState

fun SeatSelectionViewState.SelectedFareClassViewState.withLoading() =
    copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)

fun SeatSelectionViewState.SelectedFareClassViewState.withFailure(errorMessage: String?) =
    copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = errorMessage)

fun SeatSelectionViewState.SelectedFareClassViewState.withSuccess(payload: SeatSelectionViewState.SelectedFareClassViewState.Payload) =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
