package app.place.state

import app.place.AutoCompleteUiModel
import app.state.ViewState

/**
 * A null payload means nothing loaded yet, which is distinct from an empty list.
 */
data class ListCalsaRenViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: List<AutoCompleteUiModel>? = null,
    override val errorMessage: String? = null
) : ViewState<List<AutoCompleteUiModel>>(
    status = status,
    payload = payload,
    errorMessage = errorMessage
)
