/*
 * Returns a copy marked SUCCESS that holds the given language payload and clears any earlier error
 * message.
 */
package app.launch

import app.state.ViewState

fun SelectedLanguageViewState.markSuccessWithPayload(
    payload: SelectedLanguageViewState.LanguagePayload
): SelectedLanguageViewState {
    return copy (
        status = ViewState.ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )
}
