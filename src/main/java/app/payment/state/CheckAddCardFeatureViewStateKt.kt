/*
 * Copy helpers that move an add-card check state to success or failure; unlike the other states,
 * this one has no loading helper.
 */
package app.payment.state

import app.payment.state.PaymentActionResult.CheckAddCardPayload

import app.state.ViewState.ViewStatus

/**
 * Success clears any earlier error.
 */
fun CheckAddCardFeatureViewState.withSuccess(payload: CheckAddCardPayload): CheckAddCardFeatureViewState =
    copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)

/**
 * Failure keeps the last payload, so earlier data survives beside the error.
 */
fun CheckAddCardFeatureViewState.withError(errorMessage: String?): CheckAddCardFeatureViewState =
    copy(status = ViewStatus.FAILURE, errorMessage = errorMessage, payload = payload)
