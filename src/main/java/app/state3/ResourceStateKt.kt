/*
 * Moves a SelectLanguageViewState to failure, loading or success, each by returning a copy with
 * new status, payload and message.
 */
package app.state3

import app.state.ViewState

fun ChangeLanguageViewState.SelectLanguageViewState.markFailed(errorMessage: String?): ChangeLanguageViewState.SelectLanguageViewState {
    // Keeps the current payload on failure; a null message is allowed.
    return copy(status = ViewState.ViewStatus.FAILURE, payload = this.payload, errorMessage = errorMessage)
}

fun ChangeLanguageViewState.SelectLanguageViewState.markLoading(): ChangeLanguageViewState.SelectLanguageViewState {
    // Loading clears any earlier error message.
    return copy(status = ViewState.ViewStatus.LOADING, payload = this.payload, errorMessage = null)
}

fun ChangeLanguageViewState.SelectLanguageViewState.markSuccess(): ChangeLanguageViewState.SelectLanguageViewState {
    // Success replaces the payload with Unit.
    return copy(status = ViewState.ViewStatus.SUCCESS, payload = Unit, errorMessage = null)
}
