/*
 * State changes for the travel-suggestion list; both of them clear any error message.
 */
package app.place.state

import app.place.AutoCompleteUiModel
import app.state.ViewState

/**
 * Loading keeps the previous list as the payload, since copy leaves it untouched.
 */
fun ListTravelSuggestionsViewState.withLoading() =
    copy(status = ViewState.ViewStatus.LOADING, errorMessage = null)

fun ListTravelSuggestionsViewState.withSuccess(payload: List<AutoCompleteUiModel>) =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
