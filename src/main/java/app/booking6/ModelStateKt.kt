/*
 * Marks a PolicyViewState as succeeded, storing the CarrierName as payload and clearing the error.
 */
package app.booking6

import app.seating.CarrierName
import app.state.ViewState

fun TravelCheckoutViewState.PolicyViewState.toSuccess(payload: CarrierName): TravelCheckoutViewState.PolicyViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
