/*
 * Copy-based transitions for SelectLanguageViewState, built like the remove-withdraw-consent ones:
 * loading and failure keep the payload, success sets it to Unit.
 */
package app.welcome

import app.state.ViewState.ViewStatus

fun SelectLanguageViewState.loading(): SelectLanguageViewState = copy(
    status = ViewStatus.LOADING,
    payload = payload,
    errorMessage = null
)

fun SelectLanguageViewState.success(): SelectLanguageViewState = copy(
    status = ViewStatus.SUCCESS,
    payload = Unit,
    errorMessage = null
)

/**
 * The message may be omitted, leaving errorMessage null.
 */
fun SelectLanguageViewState.failure(errorMessage: String? = null): SelectLanguageViewState = copy(
    status = ViewStatus.FAILURE,
    payload = payload,
    errorMessage = errorMessage
)
