package app.booking6

import app.state.ViewState

/**
 * Overwrites the data and clears any earlier message; other fields are kept by copy.
 */
fun OrderSummary.PageState.toSuccess(payload: OrderSummary.PageState.PagePayload): OrderSummary.PageState =
    copy(status = ViewState.ViewStatus.SUCCESS, data = payload, message = null)
