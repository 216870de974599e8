/*
 * Sets an assembly state to success with the given payload and clears any earlier error message.
 */
package app.timepicker.state

import app.state.ViewState.ViewStatus
import app.ui.model.DateTimeUiModel

fun AssembleSelectedDateAndTimeViewState.withSuccess(payload: DateTimeUiModel) = copy(
    status = ViewStatus.SUCCESS, payload = payload, errorMessage = null
)
