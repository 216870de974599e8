/*
 * Holds the status, the summary request payload and the error text for the confirm details step,
 * starting idle with no payload.
 */
package app.booking.minovio

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.MinoVioSummaryRequestUiModel

data class ConfirmDetailsViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: MinoVioSummaryRequestUiModel? = null,
    override val errorMessage: String? = null,
) : ViewState<MinoVioSummaryRequestUiModel>(status, payload, errorMessage)
