/*
 * View state for subscribing through an internal payment method, with a SubscribeState payload;
 * the defaults give IDLE, no payload and no error.
 */
package app.subscription

import app.state.ViewState

data class SubscribeToPackageUsingInternalPaymentMethodViewState constructor(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: SubscribeState? = null,
    override val errorMessage: String? = null
) : ViewState<SubscribeState>(status, payload, errorMessage)
