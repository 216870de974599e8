/*
 * Holds the cancel-booking request state: a status that starts at IDLE, an optional price payload
 * and an optional error message.
 */
package app.cancel

import app.state.ViewState
import app.ui.model.PriceUiModel

data class CancelBookingViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: PriceUiModel? = null,
    override val errorMessage: String? = null,
) : ViewState<PriceUiModel>(status, payload, errorMessage)
