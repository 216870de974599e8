/*
 * Screen state for the selected shift together with its direction; it starts IDLE with no payload.
 */
package app.shift

import app.state.ViewState
import app.ui.model.Direction
import app.ui.model.ShiftUiModel

data class SelectShiftViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: SelectShiftPayload? = null,
    override val errorMessage: String? = null,
) : ViewState<SelectShiftViewState.SelectShiftPayload>(status, payload, errorMessage) {
    /**
     * The shift and direction travel together, and neither can be null.
     */
    data class SelectShiftPayload(
        val shift: ShiftUiModel,
        val direction: Direction,
    )
}
