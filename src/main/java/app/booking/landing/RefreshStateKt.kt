package app.booking.landing

import app.state.ViewState.Status.FAILURE
import app.state.ViewState.Status.LOADING
import app.state.ViewState.Status.SUCCESS

/**
 * Loading keeps the current wallet payload visible and clears the error.
 */
fun BookingLandingViewState.WalletDetailsViewState.startLoading() =
    copy(status = LOADING, payload = payload, error = null)

/**
 * A success replaces the payload and clears any earlier error.
 */
fun BookingLandingViewState.WalletDetailsViewState.succeed(payload: BookingLandingViewState.WalletPayload) =
    copy(status = SUCCESS, payload = payload, error = null)

/**
 * On failure the last wallet payload is kept alongside the error.
 */
fun BookingLandingViewState.WalletDetailsViewState.fail(error: String?) =
    copy(status = FAILURE, payload = payload, error = error)
