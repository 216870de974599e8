/*
 * Copy helpers that step the payment-options state through loading, success and failure, each
 * returning a new copy.
 */
package app.payment.state

import app.ui.model.PaymentOptionUiModel
import app.state.ViewState.ViewStatus

/**
 * Loading clears the old error but keeps the previous list.
 */
fun GetValidPaymentMethodsViewState.withLoading(): GetValidPaymentMethodsViewState =
    copy(status = ViewStatus.LOADING, errorMessage = null, payload = payload)

fun GetValidPaymentMethodsViewState.withSuccess(payload: List<PaymentOptionUiModel>): GetValidPaymentMethodsViewState =
    copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)

/**
 * Failure also keeps the last list instead of dropping it.
 */
fun GetValidPaymentMethodsViewState.withError(errorMessage: String?): GetValidPaymentMethodsViewState =
    copy(status = ViewStatus.FAILURE, errorMessage = errorMessage, payload = payload)
