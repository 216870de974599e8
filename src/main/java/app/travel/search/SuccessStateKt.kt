/*
 * Success transition for date-choosing preparation: returns a copy that holds the given payload
 * and no error.
 */
package app.travel.search

import app.state.ViewState

fun TravelSearchResultHeaderViewState.PrepareDateChoosingViewState.success(payload: TravelSearchResultHeaderViewState.PrepareDateChoosingPayload) =
    copy(
        status = ViewState.ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )
