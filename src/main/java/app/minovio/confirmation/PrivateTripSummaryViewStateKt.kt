/*
 * Produces copies of the private trip summary state for the LOADING, SUCCESS and FAILURE steps,
 * leaving the receiver unchanged.
 */
package app.minovio.confirmation

import app.state.ViewState
import app.ui.model.MinoVioSummaryUiModel

fun PrivateTripSummaryViewState.withLoading(): PrivateTripSummaryViewState =
    copy(status = ViewState.ViewStatus.LOADING, payload = this.payload, errorMessage = null)

/**
 * The only transition here that changes the payload; it also clears any earlier error.
 */
fun PrivateTripSummaryViewState.withSuccess(payload: MinoVioSummaryUiModel): PrivateTripSummaryViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)

/**
 * Carries over the existing payload, so a failed reload still holds the previous summary.
 */
fun PrivateTripSummaryViewState.withError(message: String?): PrivateTripSummaryViewState =
    copy(status = ViewState.ViewStatus.FAILURE, payload = this.payload, errorMessage = message)
