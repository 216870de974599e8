/*
 * Extension helpers that return a copy of an UpdateDateViewState with its status set to FAILURE or
 * SUCCESS.
 */
package app.travel.search

import app.state.ViewState
import app.ui.model.DateTimeUiModel

/**
 * Keeps the current payload, so the last date is still there while the failure is shown; the
 * message defaults to null.
 */
fun TravelSearchResultHeaderViewState.UpdateDateViewState.setFailure(errorMessage: String? = null) =
    copy(
        status = ViewState.ViewStatus.FAILURE,
        payload = payload,
        errorMessage = errorMessage,
    )

/**
 * Clears any earlier error message along with storing the new date.
 */
fun TravelSearchResultHeaderViewState.UpdateDateViewState.setSuccess(payload: DateTimeUiModel) =
    copy(
        status = ViewState.ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null,
    )
