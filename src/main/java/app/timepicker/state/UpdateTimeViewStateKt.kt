/*
 * Copy helpers that move an UpdateTimeViewState into success or failure.
 */
package app.timepicker.state

import app.state.ViewState.ViewStatus
import app.ui.model.DateTimeUiModel

fun UpdateTimeViewState.withSuccess(payload: DateTimeUiModel): UpdateTimeViewState =
    copy(
        status = ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )

/**
 * Keeps the receiver's existing payload and replaces only the status and message.
 */
fun UpdateTimeViewState.withFailure(message: String?): UpdateTimeViewState =
    copy(
        status = ViewStatus.FAILURE,
        payload = payload,
        errorMessage = message
    )
