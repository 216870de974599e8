/*
 * Marks the confirm details state as successful with the given summary and clears any error.
 */
package app.booking.minovio

import app.state.ViewState.ViewStatus
import app.ui.model.MinoVioSummaryRequestUiModel

fun ConfirmDetailsViewState.withSuccess(payload: MinoVioSummaryRequestUiModel): ConfirmDetailsViewState {
    return copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}
