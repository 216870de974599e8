/*
 * Holds the status, the chosen departure date and time, and the error text, starting idle with no
 * date.
 */
package app.booking.minovio

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.DateTimeUiModel

data class DepartureDateViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: DateTimeUiModel? = null,
    override val errorMessage: String? = null,
) : ViewState<DateTimeUiModel>(status, payload, errorMessage)
