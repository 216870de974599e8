package app.booking6

import app.state.ViewState
import app.travel.model.SeatMapState

/**
 * Keeps the last data so a failure does not blank out what was shown; the message may be omitted.
 */
fun CheckoutState.IdleSearchState.toFailure(message: String? = null): CheckoutState.IdleSearchState =
    copy(status = ViewState.ViewStatus.FAILURE, data = data, message = message)

/**
 * Keeps the data and clears the message.
 */
fun CheckoutState.IdleSearchState.toLoading(): CheckoutState.IdleSearchState =
    copy(status = ViewState.ViewStatus.LOADING, data = data, message = null)

/**
 * Only success replaces the data.
 */
fun CheckoutState.IdleSearchState.toSuccess(payload: SeatMapState): CheckoutState.IdleSearchState =
    copy(status = ViewState.ViewStatus.SUCCESS, data = payload, message = null)
