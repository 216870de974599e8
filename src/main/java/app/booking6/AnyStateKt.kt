package app.booking6

import app.travel.model.SeatMapAvailability
import app.state.ViewState

/**
 * Keeps the previous data so it stays visible while loading, and drops any old message.
 */
fun CheckoutState.AnyState.toLoading(): CheckoutState.AnyState =
    copy(status = ViewState.ViewStatus.LOADING, data = data, message = null)

/**
 * Replaces the data and clears the message.
 */
fun CheckoutState.AnyState.toSuccess(payload: SeatMapAvailability): CheckoutState.AnyState =
    copy(status = ViewState.ViewStatus.SUCCESS, data = payload, message = null)
