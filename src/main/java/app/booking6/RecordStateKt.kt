package app.booking6

import app.state.ViewState

/**
 * Keeps the last data; the message defaults to null.
 */
fun CheckoutState.RecordState.toFailure(message: String? = null): CheckoutState.RecordState =
    copy(status = ViewState.ViewStatus.FAILURE, data = data, message = message)

/**
 * Keeps the data so it stays visible while loading.
 */
fun CheckoutState.RecordState.toLoading(): CheckoutState.RecordState =
    copy(status = ViewState.ViewStatus.LOADING, data = data, message = null)

/**
 * Replaces the data and clears the message.
 */
fun CheckoutState.RecordState.toSuccess(payload: CheckoutState.RecordState.RecordPayload): CheckoutState.RecordState =
    copy(status = ViewState.ViewStatus.SUCCESS, data = payload, message = null)
