/*
 * Holds the state of loading cancellation conditions: a status that starts at IDLE, the conditions
 * UI model once it has loaded, and any error message.
 */
package app.cancel

import app.state.ViewState
import travel.cancellation.TravelCancellationConditionUiModel as CancellationConditionUiModel

data class GetCancellationConditionsViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: CancellationConditionUiModel? = null,
    override val errorMessage: String? = null,
) : ViewState<CancellationConditionUiModel>(status, payload, errorMessage)
