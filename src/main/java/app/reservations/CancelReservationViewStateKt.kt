/*
 * Moves a cancel state between statuses with copy, so each step keeps the fields it does not set.
 */
package app.reservations

import app.state.ViewState
import app.ui.model.ReservationUiModel.ReservationDetailsUiModel

/**
 * Any earlier payload stays while loading, and the old error is cleared.
 */
internal fun CancelReservationViewState.loading() = this.copy(
    status = ViewState.ViewStatus.LOADING,
    payload = payload,
    errorMessage = null
)

/**
 * The payload is left as it was, so the reservation details are still there next to the new error.
 */
internal fun CancelReservationViewState.fail(errorMessage: String?) = this.copy(
    status = ViewState.ViewStatus.FAILURE,
    payload = payload,
    errorMessage = errorMessage
)

/**
 * Replaces the payload and clears any error.
 */
internal fun CancelReservationViewState.success(payload: ReservationDetailsUiModel) = this.copy(
    status = ViewState.ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null
)
