/*
 * Holds the status, updated date value and error text for changing the picked date, starting idle
 * with nothing set.
 */
package app.timepicker.state

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.DateTimeUiModel

data class UpdateDateViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: DateTimeUiModel? = null,
    override val errorMessage: String? = null,
) : ViewState<DateTimeUiModel>(status, payload, errorMessage)
