/*
 * Each helper returns a copy of an AddCardViewState with a new status; loading and success clear
 * errorMessage, and failure keeps the current payload.
 */
package app.payment.addpayment

import app.state.ViewState

fun AddPaymentViewState.AddCardViewState.withFailure(message: String?): AddPaymentViewState.AddCardViewState =
    copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = message)

fun AddPaymentViewState.AddCardViewState.withLoading(): AddPaymentViewState.AddCardViewState =
    copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)

/**
 * Replaces the payload with the given result.
 */
fun AddPaymentViewState.AddCardViewState.withSuccess(payload: CardValidationResult): AddPaymentViewState.AddCardViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
