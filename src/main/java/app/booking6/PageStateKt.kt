/*
 * Marks a TripFareViewState as succeeded, replacing its payload with the given TripFarePayload and
 * clearing the error.
 */
package app.booking6

import app.state.ViewState

fun TravelCheckoutViewState.TripFareViewState.toSuccess(payload: TravelCheckoutViewState.TripFareViewState.TripFarePayload): TravelCheckoutViewState.TripFareViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
