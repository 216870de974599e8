/*
 * Moves a ProceedToPaymentViewState among failure, loading and success, returning a copy each
 * time.
 */
package app.booking6

import app.state.ViewState

/**
 * Failure keeps the current payload; errorMessage is null unless a message is passed.
 */
fun TravelCheckoutViewState.ProceedToPaymentViewState.toFailure(message: String? = null): TravelCheckoutViewState.ProceedToPaymentViewState =
    copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = message)

fun TravelCheckoutViewState.ProceedToPaymentViewState.toLoading(): TravelCheckoutViewState.ProceedToPaymentViewState =
    copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)

/**
 * Success replaces the payload and clears the error.
 */
fun TravelCheckoutViewState.ProceedToPaymentViewState.toSuccess(payload: TravelCheckoutViewState.ProceedToPaymentViewState.ProceedToPaymentState): TravelCheckoutViewState.ProceedToPaymentViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
