/*
 * View state for the Mpesa subscription call, carrying a PaymentResponse payload; the defaults
 * give an IDLE state with no payload or error.
 */
package app.subscription

import app.state.ViewState
import app.ui.model.PaymentResponse

data class SubscribeToPackageUsingMpesaExternalServiceViewState constructor(
        override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        override val payload: PaymentResponse? = null,
        override val errorMessage: String? = null) : ViewState<PaymentResponse>(status, payload, errorMessage)
