/*
 * Switches a date-update state to failure or success by copying it.
 */
package app.timepicker.state

import app.state.ViewState.ViewStatus
import app.ui.model.DateTimeUiModel

/**
 * Keeps the receiver's existing payload when it records a failure, so the last updated date stays
 * next to the error.
 */
fun UpdateDateViewState.withFailure(errorMessage: String?) = copy(
    status = ViewStatus.FAILURE, payload = payload, errorMessage = errorMessage
)

fun UpdateDateViewState.withSuccess(payload: DateTimeUiModel) = copy(
    status = ViewStatus.SUCCESS, payload = payload, errorMessage = null
)
