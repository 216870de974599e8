/*
 * Marks a PaymentViewState as succeeded by copying it.
 */
package app.booking6

import app.state.ViewState
import app.ui.model.PaymentResultUiModel

/**
 * Replaces the payload and clears any error message.
 */
fun TravelCheckoutViewState.PaymentViewState.toSuccess(payload: PaymentResultUiModel): TravelCheckoutViewState.PaymentViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
