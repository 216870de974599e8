package marketplace.passengers.details

import app.state.ViewState
import app.state.ViewState.ViewStatus

/** View state for update fields operation */
data class UpdateFieldsViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: List<*>? = null,
    override val errorMessage: String? = null,
) : ViewState<List<*>>(
    status,
    payload,
    errorMessage
) {
}
