/*
 * Screen state for reserving one shift, where the payload is the shift itself; it starts IDLE and
 * empty.
 */
package app.shift

import app.state.ViewState
import app.ui.model.ShiftUiModel

data class ReserveShiftViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: ShiftUiModel? = null,
    override val errorMessage: String? = null,
) : ViewState<ShiftUiModel>(status, payload, errorMessage)
