/*
 * Holds the status, summary payload and error message of the private trip summary request,
 * starting IDLE with neither payload nor error.
 */
package app.minovio.confirmation

import app.state.ViewState
import app.ui.model.MinoVioSummaryUiModel

data class PrivateTripSummaryViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: MinoVioSummaryUiModel? = null,
    override val errorMessage: String? = null
) : ViewState<MinoVioSummaryUiModel>(status, payload, errorMessage)
