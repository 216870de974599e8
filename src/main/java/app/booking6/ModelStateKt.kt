package app.booking6

import app.seating.CarrierName
import app.state.ViewState

/**
 * Overwrites the data and clears any earlier message; other fields are kept by copy.
 */
fun CheckoutState.ModelState.toSuccess(payload: CarrierName): CheckoutState.ModelState =
    copy(status = ViewState.ViewStatus.SUCCESS, data = payload, message = null)
