/*
 * Moves a GetObleVioViewState between statuses via copy. Loading and failure keep the current
 * payload, so earlier data survives, while loading and success clear any error.
 */
package app.oblevio

import app.state.ViewState.ViewStatus

internal fun GetObleVioViewState.withLoading(): GetObleVioViewState =
    copy(status = ViewStatus.LOADING, payload = data, errorMessage = null)

internal fun GetObleVioViewState.withSuccess(
    payload: GetObleVioViewState.ObleVioPayload
): GetObleVioViewState = copy(
    status = ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null
)

internal fun GetObleVioViewState.withFailure(errorMessage: String?): GetObleVioViewState =
    copy(status = ViewStatus.FAILURE, payload = data, errorMessage = errorMessage)
