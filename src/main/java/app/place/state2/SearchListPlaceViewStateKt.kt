/*
 * Steps the search state through loading, success and failure. Loading and failure keep the
 * current payload, so earlier results stay available.
 */
package app.place.state2

import app.state.ViewState

fun SearchListPlaceViewState.loading(): SearchListPlaceViewState =
    copy(status = ViewState.ViewStatus.LOADING, payload = this.payload, errorMessage = null)

/**
 * Replaces the whole payload, so the caller must carry over initialQuery and defaultPlaces.
 */
fun SearchListPlaceViewState.succeed(payload: SearchListPlaceViewState.SearchListPlacePayload) =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)

fun SearchListPlaceViewState.fail(errorMessage: String?): SearchListPlaceViewState =
    copy(status = ViewState.ViewStatus.FAILURE, payload = this.payload, errorMessage = errorMessage)
