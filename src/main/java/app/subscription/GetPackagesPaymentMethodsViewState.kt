/*
 * Immutable view state whose payload is a PackagesPaymentMethodsPayload; it starts idle, with no
 * payload or error.
 */
package app.subscription

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class GetPackagesPaymentMethodsViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: PackagesPaymentMethodsPayload? = null,
    override val errorMessage: String? = null
) : ViewState<PackagesPaymentMethodsPayload>(status, payload, errorMessage)
