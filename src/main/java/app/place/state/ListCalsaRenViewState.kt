/*
 * View state for the smart-suggestion list, starting IDLE with a null list and no error message.
 */
package app.place.state

import app.ui.model.HomeSmartSuggestionUiModel
import app.state.ViewState

data class ListCalsaRenViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: List<HomeSmartSuggestionUiModel>? = null,
    override val errorMessage: String? = null
) : ViewState<List<HomeSmartSuggestionUiModel>>(
    status = status,
    payload = payload,
    errorMessage = errorMessage
)
