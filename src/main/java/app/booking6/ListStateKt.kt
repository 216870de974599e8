package app.booking6

import app.state.ViewState
import app.travel.model.BookingResult

/**
 * Unlike the other states, callers must pass the message, but null is still accepted; the data is
 * kept.
 */
fun CheckoutState.ErrorSearchState.toFailure(message: String?): CheckoutState.ErrorSearchState =
    copy(status = ViewState.ViewStatus.FAILURE, data = data, message = message)

/**
 * Keeps the data and clears the message.
 */
fun CheckoutState.ErrorSearchState.toLoading(): CheckoutState.ErrorSearchState =
    copy(status = ViewState.ViewStatus.LOADING, data = data, message = null)

/**
 * Replaces the data and clears the message.
 */
fun CheckoutState.ErrorSearchState.toSuccess(payload: BookingResult): CheckoutState.ErrorSearchState =
    copy(status = ViewState.ViewStatus.SUCCESS, data = payload, message = null)
