/*
 * Holds the status, loaded business summary and error message for the business trip summary
 * request, starting IDLE and empty.
 */
package app.minovio.confirmation

import app.state.ViewState
import app.ui.model.BusinessMinoVioSummaryUiModel

data class BusinessPrivateTripSummaryViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: BusinessMinoVioSummaryUiModel? = null,
    override val errorMessage: String? = null
) : ViewState<BusinessMinoVioSummaryUiModel>(status, payload, errorMessage)
