/*
 * Tracks the step that prepares time selection, whose payload holds optional lower and upper time
 * bounds; it starts idle with no payload.
 */
package app.timepicker.state

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.DateTimeUiModel

data class PrepareTimeSelectionViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: PrepareTimeSelectionViewState.Payload? = null,
    override val errorMessage: String? = null
) : ViewState<PrepareTimeSelectionViewState.Payload>(status, payload, errorMessage) {
    /**
     * Each bound may be null on its own, so one side can be open while the other is set.
     */
    data class Payload(
        val minimumTime: DateTimeUiModel?, val maximumTime: DateTimeUiModel?
    )
}
