package app.timepicker.state

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.DateTimeUiModel

/**
 * Screen state for the time picker; starts IDLE with no payload and no error, and passes all three
 * fields up to ViewState.
 */
data class UpdateTimeViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: DateTimeUiModel? = null,
    override val errorMessage: String? = null
) : ViewState(status, payload, errorMessage)
