/*
 * Moves a business trip summary state between LOADING, SUCCESS and FAILURE by returning a modified
 * copy, so every transition produces a new instance.
 */
package app.minovio.confirmation

import app.state.ViewState
import app.ui.model.BusinessMinoVioSummaryUiModel

/**
 * Keeps the previous payload and clears any earlier error message.
 */
fun BusinessPrivateTripSummaryViewState.withLoading(): BusinessPrivateTripSummaryViewState =
    copy(status = ViewState.ViewStatus.LOADING, payload = this.payload, errorMessage = null)

fun BusinessPrivateTripSummaryViewState.withSuccess(payload: BusinessMinoVioSummaryUiModel): BusinessPrivateTripSummaryViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)

/**
 * Keeps the last payload, so a failure after a success still carries the earlier summary; a null
 * message is stored as given.
 */
fun BusinessPrivateTripSummaryViewState.withError(message: String?): BusinessPrivateTripSummaryViewState =
    copy(status = ViewState.ViewStatus.FAILURE, payload = this.payload, errorMessage = message)
