/*
 * State changes for the smart-suggestion list; both of them clear any error message.
 */
package app.place.state

import app.ui.model.HomeSmartSuggestionUiModel
import app.state.ViewState

/**
 * Loading keeps the previous list as the payload, since copy leaves it untouched.
 */
fun ListCalsaRenViewState.withLoading() =
    copy(status = ViewState.ViewStatus.LOADING, errorMessage = null)

fun ListCalsaRenViewState.withSuccess(payload: List<HomeSmartSuggestionUiModel>) =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
