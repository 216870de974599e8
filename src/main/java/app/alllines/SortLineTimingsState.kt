package app.alllines

import app.state.ViewState.ViewStatus

// Only a success transition exists for sorting; it clears any previous error.
internal fun LineTimingsViewState.SortLineTimingsViewState.withSuccess(
    payload: List<*>
): LineTimingsViewState.SortLineTimingsViewState = copy(
    status = ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null
)
