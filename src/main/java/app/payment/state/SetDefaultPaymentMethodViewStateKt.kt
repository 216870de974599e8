/*
 * Copy helpers that step the default-payment-method state through loading, success and failure,
 * each returning a new copy.
 */
package app.payment.state

import app.state.ViewState.ViewStatus
import app.ui.model.PaymentMethodUiModel

/**
 * Loading clears the old error but keeps the previous payload.
 */
fun SetDefaultPaymentMethodViewState.withLoading(): SetDefaultPaymentMethodViewState =
    copy(status = ViewStatus.LOADING, errorMessage = null, payload = payload)

fun SetDefaultPaymentMethodViewState.withSuccess(payload: PaymentMethodUiModel): SetDefaultPaymentMethodViewState =
    copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)

/**
 * Failure keeps the last payload next to the new error.
 */
fun SetDefaultPaymentMethodViewState.withError(errorMessage: String?): SetDefaultPaymentMethodViewState =
    copy(status = ViewStatus.FAILURE, errorMessage = errorMessage, payload = payload)
