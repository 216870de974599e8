/*
 * Tracks the step that prepares date selection, whose payload holds optional lower and upper date
 * bounds; it starts idle with no payload.
 */
package app.timepicker.state

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.DateTimeUiModel

data class PrepareDateSelectionViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: PrepareDateSelectionViewState.Payload? = null,
    override val errorMessage: String? = null,
) : ViewState<PrepareDateSelectionViewState.Payload>(status, payload, errorMessage) {
    /**
     * Each bound may be null on its own, so one side can be open while the other is set.
     */
    data class Payload(
        val minimumDate: DateTimeUiModel?, val maximumDate: DateTimeUiModel?
    )
}
