/*
 * Copy-based transitions for the cancellation-conditions state that match the cancel-booking ones.
 */
package app.cancel

import app.state.ViewState
import travel.cancellation.TravelCancellationConditionUiModel as CancellationConditionUiModel

/**
 * Loading clears the error but keeps any earlier payload, so conditions already shown stay visible
 * while they reload.
 */
fun GetCancellationConditionsViewState.withLoading() =
    copy(
        status = ViewState.ViewStatus.LOADING,
        errorMessage = null,
    )

fun GetCancellationConditionsViewState.withSuccess(payload: CancellationConditionUiModel) =
    copy(
        status = ViewState.ViewStatus.SUCCESS,
        errorMessage = null,
        payload = payload,
    )

/**
 * The message may be null, which gives FAILURE with no text. The payload is kept either way.
 */
fun GetCancellationConditionsViewState.withFailure(message: String?) =
    copy(
        status = ViewState.ViewStatus.FAILURE,
        errorMessage = message,
        payload = this.payload,
    )
