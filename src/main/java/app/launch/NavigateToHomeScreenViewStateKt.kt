/*
 * Returns a copy marked SUCCESS with a Unit payload and any earlier error message cleared.
 */
package app.launch

import app.state.ViewState

fun NavigateToHomeScreenViewState.markSuccess(): NavigateToHomeScreenViewState {
    return copy (
        status = ViewState.ViewStatus.SUCCESS,
        payload = Unit,
        errorMessage = null
    )
}
