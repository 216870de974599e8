package app.booking6

import app.state.ViewState

/**
 * Keeps the last data; the message defaults to null.
 */
fun CheckoutState.ItemState.toFailure(message: String? = null): CheckoutState.ItemState =
    copy(status = ViewState.ViewStatus.FAILURE, data = data, message = message)

/**
 * Keeps the data so it stays visible while loading.
 */
fun CheckoutState.ItemState.toLoading(): CheckoutState.ItemState =
    copy(status = ViewState.ViewStatus.LOADING, data = data, message = null)

/**
 * Replaces the data and clears the message.
 */
fun CheckoutState.ItemState.toSuccess(payload: CheckoutState.ItemState.ItemPayload): CheckoutState.ItemState =
    copy(status = ViewState.ViewStatus.SUCCESS, data = payload, message = null)
