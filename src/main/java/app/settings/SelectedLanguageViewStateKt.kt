package app.settings

import app.state.ViewState

/**
 * Extension functions to make creating new states easier.
 */
fun SelectedLanguageViewState.toSuccess(payload: SelectedLanguageViewState.LanguagePayload): SelectedLanguageViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
