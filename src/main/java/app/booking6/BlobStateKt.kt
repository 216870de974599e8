package app.booking6

import app.state.ViewState
import app.ui.model.PaymentResultUiModel

/**
 * Overwrites the data and clears any earlier message; other fields are kept by copy.
 */
fun CheckoutState.BlobState.toSuccess(payload: PaymentResultUiModel): CheckoutState.BlobState =
    copy(status = ViewState.ViewStatus.SUCCESS, data = payload, message = null)
