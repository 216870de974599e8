/*
 * Marks the initial state successful, storing the card-fetching flag as payload and clearing any
 * error.
 */
package app.payment.addpayment

import app.state.ViewState

internal fun AddPaymentViewState.InitialViewState.markSuccess(isCardFetchingEnabled: Boolean) =
    copy(
        status = ViewState.ViewStatus.SUCCESS,
        payload = isCardFetchingEnabled,
        errorMessage = null,
    )
