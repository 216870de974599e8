/*
 * Status changes for the waypoints slice, which holds a TripUiModel. Loading and failure keep the
 * existing TripUiModel while they change the status, and success replaces it and clears the error.
 */
package app.booking.details

import app.state.ViewState
import app.ui.model.TripUiModel

fun BookingDetailsViewState.WayPointsViewState.setFailure(errorMessage: String?): BookingDetailsViewState.WayPointsViewState =
    copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = errorMessage)

fun BookingDetailsViewState.WayPointsViewState.setLoading(): BookingDetailsViewState.WayPointsViewState =
    copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)

fun BookingDetailsViewState.WayPointsViewState.setSuccess(payload: TripUiModel): BookingDetailsViewState.WayPointsViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
