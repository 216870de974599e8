/*
 * Moves a PromoCodeSummaryViewState among failure, loading and success, returning a new copy each
 * time.
 */
package app.booking6

import app.state.ViewState

/**
 * Failure keeps the old payload; with no message given, errorMessage becomes null.
 */
fun TravelCheckoutViewState.PromoCodeSummaryViewState.toFailure(message: String? = null): TravelCheckoutViewState.PromoCodeSummaryViewState =
    copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = message)

/**
 * Loading keeps the payload and drops the previous error.
 */
fun TravelCheckoutViewState.PromoCodeSummaryViewState.toLoading(): TravelCheckoutViewState.PromoCodeSummaryViewState =
    copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)

fun TravelCheckoutViewState.PromoCodeSummaryViewState.toSuccess(payload: TravelCheckoutViewState.PromoCodeSummaryViewState.PromoCodeSummaryPayload): TravelCheckoutViewState.PromoCodeSummaryViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
