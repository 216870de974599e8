/*
 * Loading and success transitions for GetSearchConfigurationsViewState, each returning a copy.
 */
package app.travel.search

import app.state.ViewState

/**
 * Keeps the current payload and clears the error.
 */
fun TravelSearchResultHeaderViewState.GetSearchConfigurationsViewState.loading() =
    copy(
        status = ViewState.ViewStatus.LOADING,
        payload = payload,
        errorMessage = null
    )

/**
 * Stores the given SearchResult with no error.
 */
fun TravelSearchResultHeaderViewState.GetSearchConfigurationsViewState.success(payload: TravelSearchResultHeaderViewState.SearchResult) =
    copy(
        status = ViewState.ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )
