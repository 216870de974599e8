/*
 * Moves a list state to loading, failure or success with copy, so each step keeps the fields it
 * does not set.
 */
package app.reservations

import app.state.ViewState
import app.ui.model.ReservationUiModel

/**
 * An earlier list stays while reloading, and the old error is cleared.
 */
internal fun ListReservationsViewState.loading() = this.copy(
    status = ViewState.ViewStatus.LOADING,
    payload = payload,
    errorMessage = null
)

/**
 * The last list stays next to the new error message.
 */
internal fun ListReservationsViewState.fail(errorMessage: String?) = this.copy(
    status = ViewState.ViewStatus.FAILURE,
    payload = payload,
    errorMessage = errorMessage
)

internal fun ListReservationsViewState.success(payload: List<ReservationUiModel>) = this.copy(
    status = ViewState.ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null
)
