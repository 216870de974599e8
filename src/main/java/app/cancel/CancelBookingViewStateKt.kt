/*
 * Moves a cancel-booking state between statuses by copying it. Loading and success clear the
 * error, and only success replaces the payload.
 */
package app.cancel

import app.state.ViewState
import app.ui.model.PriceUiModel

fun CancelBookingViewState.withLoading() =
    copy(
        status = ViewState.ViewStatus.LOADING,
        errorMessage = null,
    )

fun CancelBookingViewState.withSuccess(payload: PriceUiModel) =
    copy(
        status = ViewState.ViewStatus.SUCCESS,
        errorMessage = null,
        payload = payload,
    )

/**
 * Failure keeps the last payload, so a price shown before a failed retry is still there.
 */
fun CancelBookingViewState.withFailure(message: String?) =
    copy(
        status = ViewState.ViewStatus.FAILURE,
        errorMessage = message,
        payload = this.payload,
    )
