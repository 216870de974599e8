/*
 * Move a line-timings list state between loading, success and failure. Loading and failure keep
 * the current payload, so earlier timings stay available while a refetch runs or after it fails;
 * loading and success clear the error message.
 */
package app.alllines

import app.ui.model.TimingUiModel
import app.state.ViewState

fun LineTimingsViewState.GetLineTimingsViewState.toLoading(): LineTimingsViewState.GetLineTimingsViewState {
    return copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)
}

fun LineTimingsViewState.GetLineTimingsViewState.toSuccess(payload: List<TimingUiModel>): LineTimingsViewState.GetLineTimingsViewState {
    return copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}

fun LineTimingsViewState.GetLineTimingsViewState.toFailure(message: String?): LineTimingsViewState.GetLineTimingsViewState {
    return copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = message)
}
