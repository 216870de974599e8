/*
 * Immutable view state for a trip screen, holding a load status, an optional trip model and an
 * optional error message.
 */
package app.booking3

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.TripUiModel

data class WayPoints(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: TripUiModel? = null,
    override val errorMessage: String? = null
) : ViewState<TripUiModel?>(status, payload, errorMessage)
