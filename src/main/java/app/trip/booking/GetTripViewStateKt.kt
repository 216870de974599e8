/*
 * These functions step the state forward from its current value. loading and success clear any
 * error, while fail keeps the previous payload beside the message.
 */
package app.trip.booking

import app.state.ViewState

fun GetTripViewState.loading() =
    copy(ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)

fun GetTripViewState.success(payload: GetTripPayload) =
    copy(ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)

fun GetTripViewState.fail(message: String?) =
    copy(ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = message)
